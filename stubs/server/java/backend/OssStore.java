// Backend replacement (test scope): OSS object storage and the STS keys it accepts.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static backend.BackendServer.hex;
import static backend.BackendServer.md5;
import static backend.BackendServer.ok;
import static backend.BackendServer.send;

/**
 * OSS with path-style requests on /<bucket>/<key>: PUT and DELETE need an STS key issued by
 * resource/access; GET and HEAD are open. Objects live in a temp folder; seeds (logos, reports)
 * are read from data/oss when not stored.
 */
final class OssStore {

    private final Path seeds;
    private final Path root;
    private final Map<String, String> tokens = new HashMap<>();

    OssStore(Path seeds) throws IOException {
        this.seeds = seeds;
        this.root = Files.createTempDirectory("backend-oss");
    }

    // baseprod/resource/access: a new STS triple.
    synchronized JsonObject access() {
        JsonObject sts = new JsonObject();
        String keyId = "STS." + hex(8);
        String token = hex(32);
        tokens.put(keyId, token);
        sts.addProperty("accessKeyId", keyId);
        sts.addProperty("accessKeySecret", hex(16));
        sts.addProperty("securityToken", token);
        return ok(sts);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Path stored = root.resolve(path.substring(1));
        if (path.indexOf('/', 1) < 0) {
            xmlError(ex, 400, "InvalidObjectName", "The specified object is not valid.");
        } else if (("PUT".equals(method) || "DELETE".equals(method)) && !signed(ex)) {
            xmlError(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        } else if ("PUT".equals(method)) {
            byte[] body = BackendServer.readAll(ex.getRequestBody());
            Files.createDirectories(stored.getParent());
            Files.write(stored, body);
            ossHeaders(ex, md5(body));
            send(ex, 200, null, null);
        } else if ("DELETE".equals(method)) {
            Files.deleteIfExists(stored);
            ossHeaders(ex, null);
            send(ex, 204, null, null);
        } else {
            // a stored picture key (/img/…) at the root is the picture host's: bucket imgrep
            byte[] body = read(path.startsWith("/img/") ? "imgrep" + path : path.substring(1));
            if (body == null) {
                xmlError(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            String type = URLConnection.guessContentTypeFromName(path);
            ossHeaders(ex, md5(body));
            send(ex, 200, type == null ? "application/octet-stream" : type, body);
        }
    }

    byte[] object(String bucket, String key) {
        try {
            return read(bucket + "/" + key);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void delete() {
        deleteTree(root.toFile());
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    private byte[] read(String bucketAndKey) throws IOException {
        for (Path dir : new Path[] {root, seeds}) {
            Path f = dir.resolve(bucketAndKey);
            if (Files.isRegularFile(f)) {
                return Files.readAllBytes(f);
            }
        }
        return null;
    }

    // The SDK signs with "Authorization: OSS <accessKeyId>:<signature>" and sends the STS token.
    private synchronized boolean signed(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        if (auth == null || !auth.startsWith("OSS ") || auth.lastIndexOf(':') < 4) {
            return false;
        }
        return token != null && token.equals(tokens.get(auth.substring(4, auth.lastIndexOf(':'))));
    }

    // The JDK's Headers capitalise names ("Etag", "X-oss-request-id") but the OSS SDK looks them
    // up case-sensitively, so they go out as extra lines in the Server header, written as is.
    private static String ossHeaders(HttpExchange ex, String md5) {
        String requestId = hex(12).toUpperCase();
        String lines = "backend\r\nx-oss-request-id: " + requestId;
        if (md5 != null) {
            lines += "\r\nETag: \"" + md5 + "\"";
        }
        ex.getResponseHeaders().set("Server", "backend");
        ex.getResponseHeaders().get("Server").set(0, lines);
        return requestId;
    }

    private static void xmlError(HttpExchange ex, int status, String code, String message) throws IOException {
        String requestId = ossHeaders(ex, null);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
