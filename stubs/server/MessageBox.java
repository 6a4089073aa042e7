// Part of the stand-in for the app's REST back end: each patient's system messages (seeded per new
// user from seed.json, "message"), their read state, and the paged list the message screen asks for.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageBox {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm");
    private static final String OWN_PAGE = "/pages/";

    private final JsonArray templates;
    /** Per user id, newest first. */
    private final Map<String, List<JsonObject>> byUser = new HashMap<>();
    private int lastId = 0;

    MessageBox(JsonObject seed) {
        this.templates = seed.getAsJsonArray("systemMessages");
    }

    static MessageBox load(Seed seed) {
        return new MessageBox(seed.section("message"));
    }

    /** PageEntity<Messages>: {totalCount, page, pageLimit, totalPage, entries}; a page past the end has no entries. */
    synchronized JsonObject page(Users.User user, JsonObject body, String origin) {
        int page = intOf(body, "page", 1);
        int limit = intOf(body, "pageLimit", 10);
        if (page < 1 || limit < 1 || limit > 100) throw new BackendServer.Failure(1, "分页参数错误");
        List<JsonObject> all = of(user);
        int totalPage = (all.size() + limit - 1) / limit;
        JsonArray entries = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            entries.add(withOrigin(all.get(i), origin));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", all.size());
        out.addProperty("page", page);
        out.addProperty("pageLimit", limit);
        out.addProperty("totalPage", totalPage);
        out.add("entries", entries);
        return out;
    }

    /** Marks one of the user's messages read; reading it again changes nothing. */
    synchronized void read(Users.User user, String id) {
        for (JsonObject m : of(user)) {
            if (m.get("id").getAsString().equals(id)) {
                m.addProperty("readStatus", 1);
                return;
            }
        }
        throw new BackendServer.Failure(1, "消息不存在");
    }

    /** How many of the user's messages are unread. */
    synchronized int unread(Users.User user) {
        int n = 0;
        for (JsonObject m : of(user)) {
            if (m.get("readStatus").getAsInt() == 0) n++;
        }
        return n;
    }

    /** The user's list, seeded with the system messages the first time (in seed order, newest first). */
    private List<JsonObject> of(Users.User user) {
        return byUser.computeIfAbsent(user.id, id -> {
            List<JsonObject> list = new ArrayList<>();
            LocalDateTime now = LocalDateTime.now();
            for (int i = 0; i < templates.size(); i++) {
                JsonObject t = templates.get(i).getAsJsonObject();
                JsonObject m = new JsonObject();
                m.addProperty("id", String.valueOf(++lastId));
                m.addProperty("type", t.get("type").getAsString());
                m.addProperty("readStatus", 0);
                m.add("title", t.get("title"));
                m.add("content", t.get("content"));
                JsonElement ext = t.get("extendmsg");
                if (ext != null && ext.isJsonObject()) {
                    JsonObject e = new JsonObject();
                    for (Map.Entry<String, JsonElement> f : ext.getAsJsonObject().entrySet()) {
                        e.addProperty(f.getKey(), f.getValue().getAsString().replace("{userId}", id));
                    }
                    m.add("extendmsg", e);
                } else {
                    m.add("extendmsg", JsonNull.INSTANCE);
                }
                m.add("redirectType", t.has("redirectType") ? t.get("redirectType") : JsonNull.INSTANCE);
                m.addProperty("createDateTime", now.minusMinutes(i).format(TIME));
                list.add(m);
            }
            return list;
        });
    }

    /** A copy whose extendmsg.url, when a path on this server, is made absolute on origin. */
    private static JsonObject withOrigin(JsonObject m, String origin) {
        JsonObject out = m.deepCopy();
        JsonElement ext = out.get("extendmsg");
        if (ext != null && ext.isJsonObject()) {
            JsonElement url = ext.getAsJsonObject().get("url");
            if (url != null && url.isJsonPrimitive() && url.getAsString().startsWith(OWN_PAGE)) {
                ext.getAsJsonObject().addProperty("url", origin + url.getAsString());
            }
        }
        return out;
    }

    private static int intOf(JsonObject body, String key, int fallback) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new BackendServer.Failure(1, "参数错误: " + key);
        }
    }
}
