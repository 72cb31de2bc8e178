// Backend replacement (test scope): the car API (brand tree, VIN lookup, maintenance records).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.BackendServer.error;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * baseprod cartype (brand tree, search, category of a VIN) and stockprod maintenance records.
 * Tree node: {id, name, groups: [{name, children: [node]}]}; depth 0/1/2 = brand/series/model,
 * which the API calls levels 1/3/5 (the groups between are levels 2 and 4).
 */
final class CarApi {

    private final JsonArray brands;
    private final JsonObject vins;
    private final List<JsonObject> records = new ArrayList<>();
    private final UserApi users;
    private long nextRecordId;

    CarApi(JsonArray brands, JsonObject vins, JsonArray records, UserApi users) {
        this.brands = brands;
        this.vins = vins;
        this.users = users;
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            fill(r);
            this.records.add(r);
            nextRecordId = Math.max(nextRecordId, r.get("id").getAsLong() + 1);
        }
    }

    synchronized JsonObject handle(String path, JsonObject p) {
        switch (path) {
            case "/baseprod/cartype/getGroupByParent":
                return groupByParent(num(p, "id", 0));
            case "/baseprod/cartype/getGroupByKeyword":
                return byKeyword(str(p, "keyword"));
            case "/baseprod/cartype/getCarCategoryByVin":
                return byVin(str(p, "vin"));
            case "/stockprod/maintenanceRecord/list":
                return recordList(p);
            case "/stockprod/car/insertMerchantMaintenanceRecord":
                return insertRecord(p);
            default:
                return null;
        }
    }

    // id 0: the brands; a brand or series id: its groups with their children.
    private JsonObject groupByParent(long id) {
        JsonArray list = new JsonArray();
        if (id == 0) {
            for (JsonElement e : brands) {
                list.add(item(e.getAsJsonObject(), 0, 0));
            }
            return ok(list);
        }
        List<JsonObject> path = path(brands, id);
        JsonObject node = path == null ? null : path.get(path.size() - 1);
        if (node != null && node.has("groups")) {
            for (JsonElement g : node.getAsJsonArray("groups")) {
                JsonArray children = new JsonArray();
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject child = new JsonObject();
                    child.add("id", c.getAsJsonObject().get("id"));
                    child.add("name", c.getAsJsonObject().get("name"));
                    children.add(child);
                }
                JsonObject group = new JsonObject();
                group.add("name", g.getAsJsonObject().get("name"));
                group.add("children", children);
                list.add(group);
            }
        }
        return ok(list);
    }

    // Brands and series whose name holds the keyword (case-insensitive).
    private JsonObject byKeyword(String keyword) {
        JsonArray list = new JsonArray();
        if (keyword == null || keyword.isEmpty()) {
            return ok(list);
        }
        String kw = keyword.toLowerCase();
        for (JsonElement b : brands) {
            JsonObject brand = b.getAsJsonObject();
            if (brand.get("name").getAsString().toLowerCase().contains(kw)) {
                list.add(item(brand, 0, 0));
            }
            for (JsonElement g : brand.getAsJsonArray("groups")) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("children")) {
                    if (s.getAsJsonObject().get("name").getAsString().toLowerCase().contains(kw)) {
                        JsonObject series = item(s.getAsJsonObject(), 1, brand.get("id").getAsLong());
                        series.add("logo", brand.get("logo"));
                        list.add(series);
                    }
                }
            }
        }
        return ok(list);
    }

    // Brand, series and model (levels 1, 3, 5) of a VIN known to the data.
    private JsonObject byVin(String vin) {
        JsonArray list = new JsonArray();
        List<JsonObject> path = modelPath(vin);
        if (path != null) {
            for (int i = 0; i < path.size(); i++) {
                list.add(item(path.get(i), i, i == 0 ? 0 : path.get(i - 1).get("id").getAsLong()));
            }
        }
        return ok(list);
    }

    private JsonObject recordList(JsonObject p) {
        long merchantId = num(p, "merchantId", 0);
        if (!users.merchantLoggedIn(merchantId)) {
            return UserApi.SESSION_LOST;
        }
        String vcode = str(p, "vcode");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("merchantId").getAsLong() == merchantId && r.get("vcode").getAsString().equalsIgnoreCase(vcode)) {
                matches.add(r);
            }
        }
        // Newest first; the time format sorts as text.
        matches.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        int pageNo = (int) Math.max(1, num(p, "pageNo", 1));
        int pageSize = (int) Math.max(1, num(p, "pageSize", 10));
        int from = Math.min(matches.size(), (pageNo - 1) * pageSize);
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalSize", matches.size());
        data.add("resultList", BackendServer.GSON.toJsonTree(matches.subList(from, Math.min(matches.size(), from + pageSize))));
        return ok(data);
    }

    private JsonObject insertRecord(JsonObject p) {
        JsonObject user = users.loggedInUser(num(p, "userId", 0));
        if (user == null) {
            return UserApi.SESSION_LOST;
        }
        String vcode = str(p, "vcode");
        if (vcode == null || vcode.isEmpty()) {
            return error("1101", "VIN码不能为空");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String reportPic = str(p, "reportPic");
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextRecordId++));
        r.add("merchantId", user.get("merchantId"));
        r.addProperty("carId", num(p, "carId", 0));
        r.addProperty("vcode", vcode.toUpperCase());
        r.addProperty("recordType", 1);
        r.addProperty("reportPcUrl", str(p, "reportPcUrl"));
        r.addProperty("reportWapUrl", str(p, "reportPcUrl"));
        r.addProperty("reportPic", reportPic);
        r.addProperty("reportPdf", str(p, "reportPdf"));
        r.add("phone", user.get("username"));
        r.add("operator", user.get("fullname"));
        r.addProperty("createTime", now);
        r.addProperty("updateTime", now);
        fill(r);
        records.add(r);
        return ok(r);
    }

    // Adds what a record takes from its merchant and VIN: names, logos, report picture list.
    private void fill(JsonObject r) {
        JsonObject merchant = users.merchant(r.get("merchantId").getAsLong());
        r.add("merchantName", merchant.get("merchantName"));
        r.add("merchantLogoPic", merchant.get("logo"));
        List<JsonObject> path = modelPath(r.get("vcode").getAsString());
        if (path != null) {
            StringBuilder name = new StringBuilder();
            for (JsonObject node : path) {
                name.append(name.length() == 0 ? "" : " ").append(node.get("name").getAsString());
            }
            r.addProperty("carName", name.toString());
            r.add("brandLogo", path.get(0).get("logo"));
        }
        JsonArray pics = new JsonArray();
        String reportPic = str(r, "reportPic");
        for (String pic : reportPic == null ? new String[0] : reportPic.split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        r.add("reportPics", pics);
    }

    private List<JsonObject> modelPath(String vin) {
        JsonElement modelId = vin == null ? null : vins.get(vin.toUpperCase());
        return modelId == null ? null : path(brands, modelId.getAsLong());
    }

    /** The nodes from a brand down to the node with that id, or null. */
    private static List<JsonObject> path(JsonArray nodes, long id) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("id").getAsLong() == id) {
                List<JsonObject> path = new ArrayList<>();
                path.add(node);
                return path;
            }
            if (node.has("groups")) {
                for (JsonElement g : node.getAsJsonArray("groups")) {
                    List<JsonObject> path = path(g.getAsJsonObject().getAsJsonArray("children"), id);
                    if (path != null) {
                        path.add(0, node);
                        return path;
                    }
                }
            }
        }
        return null;
    }

    // A node without its subtree: {id, name, parentId, level[, headLetter, logo]}.
    private static JsonObject item(JsonObject node, int depth, long parentId) {
        JsonObject o = new JsonObject();
        o.add("id", node.get("id"));
        o.add("name", node.get("name"));
        o.addProperty("parentId", parentId);
        o.addProperty("level", String.valueOf(depth * 2 + 1));
        if (node.has("headLetter")) {
            o.add("headLetter", node.get("headLetter"));
        }
        if (node.has("logo")) {
            o.add("logo", node.get("logo"));
        }
        return o;
    }
}
