// Part of the stand-in for the app's REST back end: the STS credentials it hands out (GET oss/token)
// and the Aliyun-OSS-like object store they are for, path-style: PUT/GET /<bucket>/<key>.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class OssStore {

    private record StoredObject(byte[] bytes, String contentType, String etag) {}

    private final String bucket;
    private final SecureRandom random = new SecureRandom();
    /** accessKeyId -> securityToken of every credential issued. */
    private final Map<String, String> issued = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();

    OssStore(String bucket) {
        this.bucket = bucket;
    }

    String bucket() {
        return bucket;
    }

    /** A new credential (OssResult fields) for the bucket at endpoint. */
    synchronized JsonObject issueToken(String endpoint) {
        String accessKeyId = "STS." + randomText(12);
        String securityToken = randomText(32);
        issued.put(accessKeyId, securityToken);
        JsonObject result = new JsonObject();
        result.addProperty("accessKeyId", accessKeyId);
        result.addProperty("accessKeySecret", randomText(24));
        result.addProperty("securityToken", securityToken);
        result.addProperty("bucketName", bucket);
        result.addProperty("endpoint", endpoint);
        return result;
    }

    /** Serves /<bucket>/<key>: PUT stores the body, GET returns it. */
    void handle(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "The object name is empty.");
        } else if (method.equals("PUT")) {
            if (!authorized(ex.getRequestHeaders().getFirst("Authorization"),
                    ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                error(ex, 403, "AccessDenied", "The credential of this request was not issued by this server.");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String etag = "\"" + md5Hex(body) + "\"";
            synchronized (this) {
                objects.put(key, new StoredObject(body, ex.getRequestHeaders().getFirst("Content-Type"), etag));
            }
            ex.getResponseHeaders().set("ETag", etag);
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET")) {
            StoredObject object;
            synchronized (this) {
                object = objects.get(key);
            }
            if (object == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            ex.getResponseHeaders().set("ETag", object.etag());
            String type = object.contentType() == null ? "application/octet-stream" : object.contentType();
            send(ex, 200, type, object.bytes());
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    /** "OSS <accessKeyId>:<signature>" with an issued accessKeyId (and its security token, when sent). */
    private synchronized boolean authorized(String authorization, String securityToken) {
        // Only the accessKeyId before the colon is looked up; the signature after it is never
        // checked, and the accessKeySecret handed out is never stored. Real OSS recomputes the
        // signature from the request and that secret, and answers a mismatch with 403.
        if (authorization == null || !authorization.startsWith("OSS ")) return false;
        int colon = authorization.indexOf(':');
        if (colon < 0) return false;
        String expectedToken = issued.get(authorization.substring(4, colon));
        // A request without an x-oss-security-token header passes this check. Real OSS refuses an
        // STS accessKeyId that is sent without its security token.
        return expectedToken != null && (securityToken == null || securityToken.equals(expectedToken));
    }

    private void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId() + "</RequestId></Error>";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private String randomText(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
