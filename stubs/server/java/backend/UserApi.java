// Backend replacement (test scope): the user API (captcha, SMS code, login, users of a merchant).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.error;
import static backend.BackendServer.hex;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/** userprod: captcha challenge, SMS code, login, users of a merchant, buyer detail. */
final class UserApi {

    static final JsonObject SESSION_LOST = error("-113", "登录已失效，请重新登录");
    private static final String GT_ID = "yeguan-backend-gt";
    private static final String PHONE = "1\\d{10}";

    private final List<JsonObject> merchants = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Set<String> challenges = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<Long> loggedIn = new HashSet<>();

    UserApi(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            merchants.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
    }

    synchronized JsonObject handle(String path, JsonObject p) {
        switch (path) {
            case "/userprod/geetest/register":
                return register();
            case "/userprod/geetest/validate":
                return validate(p);
            case "/userprod/user/login":
                return login(p);
            case "/userprod/user/getUsersByMerchantId":
                return usersOf(num(p, "merchantId", 0));
            case "/userprod/buyerProd/getBuyerDetailByUserId":
                return buyer(num(p, "userId", 0));
            default:
                return null;
        }
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The user if they have logged in on this server, else null. */
    synchronized JsonObject loggedInUser(long userId) {
        return loggedIn.contains(userId) ? find(users, "userId", userId) : null;
    }

    /** Whether a user of that merchant has logged in on this server. */
    synchronized boolean merchantLoggedIn(long merchantId) {
        for (JsonObject u : users) {
            if (u.get("merchantId").getAsLong() == merchantId && loggedIn.contains(u.get("userId").getAsLong())) {
                return true;
            }
        }
        return false;
    }

    synchronized JsonObject merchant(long merchantId) {
        return find(merchants, "merchantId", merchantId);
    }

    // The app hands the string form of data to the captcha SDK, so data is a JSON string.
    private JsonObject register() {
        String challenge = hex(16);
        challenges.add(challenge);
        JsonObject gt = new JsonObject();
        gt.addProperty("success", 1);
        gt.addProperty("challenge", challenge);
        gt.addProperty("gt", GT_ID);
        gt.addProperty("new_captcha", true);
        return ok(gt.toString());
    }

    // A passed captcha for an issued challenge "sends" an SMS code to business_param.phone.
    private JsonObject validate(JsonObject p) {
        JsonObject result = new JsonObject();
        // Unlike a real Geetest second verification, which checks the user's captcha answer with
        // the Geetest service, this stub checks only that the challenge was issued here and not
        // used before. Any captcha answer sent with the request is ignored, and removing the
        // challenge makes each one usable once.
        if (!challenges.remove(str(p, "geetest_challenge"))) {
            result.addProperty("result", "fail");
            return ok(result);
        }
        JsonElement business = p.get("business_param");
        String phone = business != null && business.isJsonObject() ? str(business.getAsJsonObject(), "phone") : null;
        if (phone == null || !phone.matches(PHONE)) {
            return error("1001", "手机号码格式有误");
        }
        String code = String.format("%06d", BackendServer.RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        result.addProperty("result", "success");
        return ok(result);
    }

    // loginType 1: phone + SMS code; loginType 2: OneLogin token "ol-" + Base64(phone).
    private JsonObject login(JsonObject p) {
        String phone;
        if (num(p, "loginType", 1) == 2) {
            phone = oneLoginPhone(str(p, "token"));
            if (phone == null) {
                return error("1003", "一键登录失败，请使用验证码登录");
            }
        } else {
            phone = str(p, "phone");
            String code = str(p, "authorCode");
            if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
                return error("1002", "验证码错误");
            }
        }
        JsonObject user = find(users, "username", phone);
        if (user == null) {
            user = newUser(phone);
        }
        loggedIn.add(user.get("userId").getAsLong());
        JsonObject data = user.deepCopy();
        data.addProperty("merchantName", merchant(user.get("merchantId").getAsLong()).get("merchantName").getAsString());
        data.addProperty("token", hex(16));
        return ok(data);
    }

    private static String oneLoginPhone(String token) {
        if (token == null || !token.startsWith("ol-")) {
            return null;
        }
        try {
            // A real OneLogin token is opaque, and the server gets the phone number by exchanging
            // it with the provider. This stub instead reads the number straight out of the token's
            // Base64 text, so any client can log in as any well-formed phone number.
            String phone = new String(Base64.getDecoder().decode(token.substring(3)), StandardCharsets.UTF_8);
            return phone.matches(PHONE) ? phone : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // A new phone joins the first (demo) merchant, so the merchant screens have data.
    private JsonObject newUser(String phone) {
        long id = 0;
        for (JsonObject u : users) {
            id = Math.max(id, u.get("userId").getAsLong());
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", id + 1);
        user.addProperty("username", phone);
        user.addProperty("fullname", "");
        user.addProperty("merchantId", merchants.get(0).get("merchantId").getAsLong());
        user.addProperty("isPurchaser", 0);
        users.add(user);
        return user;
    }

    private JsonObject usersOf(long merchantId) {
        if (!merchantLoggedIn(merchantId)) {
            return SESSION_LOST;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users) {
            if (u.get("merchantId").getAsLong() == merchantId) {
                list.add(u);
            }
        }
        return ok(list);
    }

    private JsonObject buyer(long userId) {
        JsonObject user = loggedInUser(userId);
        if (user == null) {
            return SESSION_LOST;
        }
        if (!user.has("buyerId")) {
            return error("1004", "买手信息不存在");
        }
        JsonObject merchant = merchant(user.get("merchantId").getAsLong());
        JsonObject buyer = new JsonObject();
        buyer.add("buyerId", user.get("buyerId"));
        buyer.add("userId", user.get("userId"));
        buyer.add("buyerName", user.get("fullname"));
        buyer.add("phone", user.get("username"));
        buyer.add("merchantId", merchant.get("merchantId"));
        buyer.add("merchantName", merchant.get("merchantName"));
        return ok(buyer);
    }

    private static JsonObject find(List<JsonObject> list, String key, Object value) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }
}
