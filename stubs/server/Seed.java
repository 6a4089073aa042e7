// Part of the stand-in for the app's REST back end: the operator-entered data (seed.json) the server
// starts from — app config, latest version, hospitals and departments, doctors, OSS bucket, pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

final class Seed {

    /** Seed strings starting with this are paths on the server itself; answers prefix the origin. */
    private static final String OWN_PAGE = "/pages/";

    private final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    /** Reads class path resource server/seed.json, else the file stubs/server/seed.json under the working directory. */
    static Seed load() {
        try (InputStream in = Seed.class.getClassLoader().getResourceAsStream("server/seed.json")) {
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read resource server/seed.json", e);
        }
        Path file = Path.of("stubs", "server", "seed.json");
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return parse(in);
        } catch (IOException e) {
            throw new IllegalStateException("no server/seed.json on the class path and none at " + file.toAbsolutePath(), e);
        }
    }

    private static Seed parse(Reader in) {
        return new Seed(JsonParser.parseReader(in).getAsJsonObject());
    }

    /** The seed data of one part of the back end (message, question, recipe, report, motion). */
    JsonObject section(String name) {
        return root.getAsJsonObject(name).deepCopy();
    }

    String bucket() {
        return root.get("ossBucket").getAsString();
    }

    JsonElement appConfig(String origin) {
        return withOrigin(root.get("appConfig"), origin);
    }

    JsonElement version(String origin) {
        return withOrigin(root.get("version"), origin);
    }

    /** What an operator does to offer a new version. */
    synchronized void releaseVersion(int versionCode, String versionName, int forceUpGrade) {
        JsonObject version = root.getAsJsonObject("version");
        version.addProperty("latestVersionCode", versionCode);
        version.addProperty("latestVersion", versionName);
        version.addProperty("forceUpGrade", forceUpGrade);
    }

    JsonArray hospitals() {
        return root.getAsJsonArray("hospitals").deepCopy();
    }

    /** The DoctorEntity fields plus num, with hospital and department names filled in; null when unknown. */
    JsonObject doctor(String field, String value) {
        if (value == null) return null;
        for (JsonElement e : root.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (!value.equals(d.get(field).getAsString())) continue;
            JsonObject out = d.deepCopy();
            String hospitalId = d.get("hospitalId").getAsString();
            String departmentId = d.get("departmentId").getAsString();
            out.addProperty("hospitalName", hospitalName(hospitalId));
            out.addProperty("departmentName", departmentName(hospitalId, departmentId));
            return out;
        }
        return null;
    }

    String hospitalName(String hospitalId) {
        JsonObject h = find(root.getAsJsonArray("hospitals"), hospitalId);
        return h == null ? "" : h.get("name").getAsString();
    }

    String departmentName(String hospitalId, String departmentId) {
        JsonObject h = find(root.getAsJsonArray("hospitals"), hospitalId);
        JsonObject d = h == null ? null : find(h.getAsJsonArray("department"), departmentId);
        return d == null ? "" : d.get("name").getAsString();
    }

    /** {title, body} of a page under /pages/, or null. */
    JsonObject page(String name) {
        JsonElement p = root.getAsJsonObject("pages").get(name);
        return p == null ? null : p.getAsJsonObject();
    }

    private static JsonObject find(JsonArray items, String id) {
        if (items == null || id == null) return null;
        for (JsonElement e : items) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A copy in which every string starting with /pages/ is made absolute on origin. */
    private static JsonElement withOrigin(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), withOrigin(m.getValue(), origin));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(withOrigin(item, origin));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith(OWN_PAGE)) {
            return new JsonPrimitive(origin + e.getAsString());
        }
        return e.deepCopy();
    }
}
