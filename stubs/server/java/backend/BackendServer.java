// Backend replacement (test scope): the app's server, which can't be had, on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.EnumMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend on 127.0.0.1: the API (userprod, baseprod, stockprod), the
 * short-link service, the VIN recognition API and OSS, all on one port. Data comes from the
 * JSON files in stubs/server/data (system property backend.data), where "{base}" stands for
 * this server's URL.
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final UserApi users;
    private final CarApi cars;
    private final OssStore oss;
    private final Map<String, String> links = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        Path data = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
        users = new UserApi(load(data, "users.json").getAsJsonObject());
        cars = new CarApi(load(data, "brands.json").getAsJsonArray(), load(data, "vins.json").getAsJsonObject(),
                load(data, "records.json").getAsJsonArray(), users);
        oss = new OssStore(data.resolve("oss"));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts on a free port; all its threads are daemons. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        // The dispatcher thread takes the daemon flag of the thread that starts the server.
        Thread starter = new Thread(backend.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return backend;
    }

    public String url() {
        return url;
    }

    /** The last SMS code "sent" to that phone, or null. */
    public String smsCode(String phone) {
        return users.smsCode(phone);
    }

    /** A stored OSS object, or null. */
    public byte[] object(String bucket, String key) {
        return oss.object(bucket, key);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        oss.delete();
    }

    private JsonElement load(Path dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", url));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/userprod/")) {
                sendJson(ex, users.handle(path, params(ex)));
            } else if (path.equals("/baseprod/resource/access")) {
                sendJson(ex, oss.access());
            } else if (path.startsWith("/baseprod/") || path.startsWith("/stockprod/")) {
                sendJson(ex, cars.handle(path, params(ex)));
            } else if (path.equals("/api/predict/ocr_vin")) {
                recogniseVin(ex);
            } else if (path.startsWith("/s/")) {
                resolveLink(ex, path.substring(3));
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                sendJson(ex, shorten(params(ex)));
            } else {
                oss.handle(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", GSON.toJson(error("500", "服务器异常")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // Short-link service: {"original": long URL} -> data = <base>/s/<code>.
    private JsonObject shorten(JsonObject p) {
        String original = str(p, "original");
        if (original == null || original.isEmpty()) {
            return error("1", "原链接不能为空");
        }
        String code = md5(original.getBytes(StandardCharsets.UTF_8)).substring(0, 8).toLowerCase();
        links.put(code, original);
        return ok(url + "/s/" + code);
    }

    private void resolveLink(HttpExchange ex, String code) throws IOException {
        String original = links.get(code);
        if (original == null) {
            send(ex, 404, null, null);
            return;
        }
        ex.getResponseHeaders().set("Location", original);
        send(ex, 302, null, null);
    }

    // VIN recognition API: {"image": Base64} -> {"success": true, "vin": ...}, no vin when none is read.
    private void recogniseVin(HttpExchange ex) throws IOException {
        String image = str(params(ex), "image");
        String vin = image == null ? null : readVin(Base64.getMimeDecoder().decode(image));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", vin != null);
        if (vin != null) {
            answer.addProperty("vin", vin);
        }
        send(ex, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The first VIN in a barcode or QR code of the image, or null. */
    static String readVin(byte[] image) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
        if (img == null) {
            return null;
        }
        int w = img.getWidth();
        int h = img.getHeight();
        int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Matcher m = VIN.matcher(new MultiFormatReader().decode(bitmap, hints).getText().toUpperCase());
            return m.find() ? m.group() : null;
        } catch (NotFoundException e) {
            return null;
        }
    }

    // ---- helpers shared by the handlers

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "操作成功");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Query parameters plus the body's form fields or JSON members. */
    static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        addForm(p, ex.getRequestURI().getRawQuery());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else {
            addForm(p, body);
        }
        return p;
    }

    private static void addForm(JsonObject p, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A parameter as text, or null when absent. */
    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A numeric parameter, or def when absent or not a number. */
    static long num(JsonObject p, String key, long def) {
        try {
            String s = str(p, key);
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Random lower-case hex of that many bytes. */
    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject envelope) throws IOException {
        int status = envelope == null ? 404 : 200;
        JsonObject body = envelope == null ? error("404", "接口不存在") : envelope;
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean empty = body == null || status == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            ex.getResponseBody().write(body);
        }
    }
}
