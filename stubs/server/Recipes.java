// Part of the stand-in for the app's REST back end: exercise-prescription templates (seed.json, "recipe"),
// and per patient the prescription a doctor saves, its change log, its weekly execution rates and its page
// under /recipe/prescription/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import static server.BackendServer.optString;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/*
 * Seed (operator data): actions {id: {name, fullVideoTime, coverImg}}, programs {id: [stage {actionLevel,
 * levelName, groups [{actionGroupType, actionGroupId, actionGroupName, actionGroupNum?, actions [{action,
 * actionNum}]}]}]}, templates [{id, name, level, program}] and plan: the rows a new prescription starts from.
 * A saved prescription is a list of PrescriptionDetailResp rows, each covering startWeek..endWeek counted from
 * the day it was first saved. Every later save replaces the rows and logs what changed, per week range.
 */
final class Recipes {

    /** Where the page of a patient's prescription is served: PAGES + patient id. */
    static final String PAGES = "/recipe/prescription/";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final class Prescription {
        String id;
        LocalDate start;
        List<JsonObject> rows;
    }

    private final JsonObject actions;
    private final JsonObject programs;
    private final JsonArray templates;
    private final JsonArray plan;
    /** prescriptionPropertyConf of the app config: name, unit, start, end per property. */
    private final JsonObject conf;
    private final Map<String, Prescription> prescriptions = new HashMap<>();
    private final Map<String, List<JsonObject>> logs = new HashMap<>();
    private final Map<String, Map<LocalDate, Integer>> sportSeconds = new HashMap<>();
    private int lastId;

    private Recipes(JsonObject recipe, JsonObject conf) {
        this.actions = recipe.getAsJsonObject("actions");
        this.programs = recipe.getAsJsonObject("programs");
        this.templates = recipe.getAsJsonArray("templates");
        this.plan = recipe.getAsJsonArray("plan");
        this.conf = conf;
    }

    static Recipes load(Seed seed) {
        JsonObject conf = seed.appConfig("").getAsJsonObject().getAsJsonObject("prescriptionPropertyConf");
        return new Recipes(seed.section("recipe").getAsJsonObject("recipe"), conf);
    }

    /** PageEntity of {id, name}: body {page (from 1), pageLimit}. */
    JsonObject templatePage(JsonObject body) {
        int page = intOf(body, "page", 1);
        int limit = intOf(body, "pageLimit", 10);
        if (page < 1 || limit < 1 || limit > 100) throw new BackendServer.Failure(1, "分页参数错误");
        List<JsonElement> entries = new ArrayList<>();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(from + limit, templates.size()); i++) {
            JsonObject t = templates.get(i).getAsJsonObject();
            entries.add(nameItem(t));
        }
        return page(entries, templates.size(), page, limit);
    }

    /** The stages of one template, actions filled in from the action library; covers on origin. */
    JsonArray templateDetail(String id, String origin) {
        JsonObject template = template(id);
        if (template == null) throw new BackendServer.Failure(1, "模板不存在");
        JsonArray out = new JsonArray();
        for (JsonElement s : programs.getAsJsonArray(template.get("program").getAsString())) {
            JsonObject stage = s.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("actionLevel", stage.get("actionLevel"));
            item.add("levelName", stage.get("levelName"));
            JsonArray groupList = new JsonArray();
            for (JsonElement g : stage.getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                JsonArray actionList = new JsonArray();
                for (JsonElement a : group.remove("actions").getAsJsonArray()) {
                    JsonObject ref = a.getAsJsonObject();
                    JsonObject action = actions.getAsJsonObject(ref.get("action").getAsString()).deepCopy();
                    action.addProperty("coverImg", origin + action.get("coverImg").getAsString());
                    action.add("actionNum", ref.get("actionNum"));
                    actionList.add(action);
                }
                group.add("actionList", actionList);
                groupList.add(group);
            }
            item.add("groupList", groupList);
            out.add(item);
        }
        return out;
    }

    /** {level: [{id, name}]} in level order; a "level" query keeps that level only. */
    JsonObject templateNamesWithLevel(Map<String, String> query) {
        String only = query.get("level");
        Map<String, JsonArray> byLevel = new TreeMap<>();
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            String level = t.get("level").getAsString();
            if (only != null && !only.equals(level)) continue;
            byLevel.computeIfAbsent(level, k -> new JsonArray()).add(nameItem(t));
        }
        JsonObject out = new JsonObject();
        byLevel.forEach(out::add);
        return out;
    }

    /** The patient's saved rows as one page (empty when nothing is saved). */
    synchronized JsonObject prescriptionPage(String patientId) {
        Prescription p = prescriptions.get(requirePatient(patientId));
        List<JsonElement> rows = new ArrayList<>();
        if (p != null) p.rows.forEach(r -> rows.add(r.deepCopy()));
        return page(rows, rows.size(), 1, Math.max(rows.size(), 1));
    }

    /** The rows to edit: the saved prescription, else the seed plan for this patient with template names. */
    synchronized JsonArray prescriptionTemplate(String patientId) {
        Prescription p = prescriptions.get(requirePatient(patientId));
        JsonArray out = new JsonArray();
        if (p != null) {
            p.rows.forEach(r -> out.add(r.deepCopy()));
            return out;
        }
        for (JsonElement e : plan) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject template = template(row.get("actionTemplateId").getAsString());
            row.addProperty("patientId", patientId);
            row.add("actionTemplateName", template.get("name"));
            row.add("level", template.get("level"));
            out.add(row);
        }
        return out;
    }

    /** The change log, newest first, as one page. */
    synchronized JsonObject logPage(String patientId) {
        List<JsonElement> entries = new ArrayList<>();
        logs.getOrDefault(requirePatient(patientId), List.of()).forEach(l -> entries.add(l.deepCopy()));
        return page(entries, entries.size(), 1, Math.max(entries.size(), 1));
    }

    /**
     * One entry per week of the prescription so far (week 1 starts on the day it was first saved): planned
     * minutes dailySportTime x frequency, the minutes of sport recorded that week, and their ratio in percent.
     */
    synchronized JsonObject executeRates(String patientId, LocalDate today) {
        Prescription p = prescriptions.get(requirePatient(patientId));
        List<JsonElement> entries = new ArrayList<>();
        if (p != null) {
            int lastWeek = 0;
            for (JsonObject r : p.rows) lastWeek = Math.max(lastWeek, Integer.parseInt(r.get("endWeek").getAsString()));
            int currentWeek = (int) (ChronoUnit.DAYS.between(p.start, today) / 7) + 1;
            Map<LocalDate, Integer> days = sportSeconds.getOrDefault(patientId, Map.of());
            for (int week = 1; week <= Math.min(currentWeek, lastWeek); week++) {
                JsonObject row = rowForWeek(p.rows, week);
                if (row == null) continue;
                LocalDate from = p.start.plusDays(7L * (week - 1));
                LocalDate to = from.plusDays(6);
                int seconds = 0;
                for (Map.Entry<LocalDate, Integer> d : days.entrySet()) {
                    if (!d.getKey().isBefore(from) && !d.getKey().isAfter(to)) seconds += d.getValue();
                }
                int planned = row.get("dailySportTime").getAsInt() * row.get("frequency").getAsInt();
                int effective = seconds / 60;
                JsonObject e = new JsonObject();
                e.addProperty("id", p.id + "-" + week);
                e.addProperty("prescriptionId", p.id);
                e.addProperty("effectStartDate", from.format(DATE));
                e.addProperty("effectEndDate", to.format(DATE));
                e.addProperty("weekNum", String.valueOf(week));
                e.addProperty("executeRate", planned == 0 ? 0 : Math.min(100, effective * 100 / planned));
                e.addProperty("effectiveSportTime", effective);
                e.addProperty("totalSportTime", planned);
                entries.add(e);
            }
        }
        return page(entries, entries.size(), 1, Math.max(entries.size(), 1));
    }

    /** Sport done by a patient on a day, counted into that week's execution rate. */
    synchronized void addSportSeconds(String patientId, LocalDate day, int seconds) {
        sportSeconds.computeIfAbsent(patientId, k -> new HashMap<>()).merge(day, seconds, Integer::sum);
    }

    /**
     * Saves PrescriptionEditReq {prescriptionDetails, editReason, type}. The first save creates the patient's
     * prescription; a later one replaces its rows and logs the changed fields per week range (no log when
     * nothing changed). Template name and level come from the template; values must lie in the config ranges.
     * Answers the patient's id.
     */
    synchronized String operate(JsonObject body, LocalDateTime now) {
        JsonElement details = body.get("prescriptionDetails");
        if (details == null || !details.isJsonArray() || details.getAsJsonArray().isEmpty()) {
            throw new BackendServer.Failure(1, "处方内容不能为空");
        }
        String patientId = null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : details.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new BackendServer.Failure(1, "请求格式错误");
            JsonObject in = e.getAsJsonObject();
            String rowPatient = optString(in, "patientId");
            if (rowPatient == null || rowPatient.isEmpty()) throw new BackendServer.Failure(1, "缺少患者");
            if (patientId != null && !patientId.equals(rowPatient)) throw new BackendServer.Failure(1, "处方须属于同一患者");
            patientId = rowPatient;
            rows.add(checkedRow(in));
        }
        rows.sort((a, b) -> Integer.compare(a.get("startWeek").getAsInt(), b.get("startWeek").getAsInt()));
        for (int i = 1; i < rows.size(); i++) {
            if (rows.get(i).get("startWeek").getAsInt() <= rows.get(i - 1).get("endWeek").getAsInt()) {
                throw new BackendServer.Failure(1, "周数范围重叠");
            }
        }
        Prescription old = prescriptions.get(patientId);
        Prescription p = new Prescription();
        p.id = old != null ? old.id : "rx" + (++lastId);
        p.start = old != null ? old.start : now.toLocalDate();
        p.rows = rows;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            r.addProperty("prescriptionId", p.id);
            r.addProperty("patientId", patientId);
            r.addProperty("id", p.id + "-" + (i + 1));
        }
        if (old != null) {
            String reason = optString(body, "editReason");
            JsonArray changes = changes(old.rows, rows, reason);
            if (!changes.isEmpty()) {
                JsonObject log = new JsonObject();
                log.addProperty("id", p.id + "-log" + (++lastId));
                log.addProperty("prescriptionId", p.id);
                log.add("editDetail", changes);
                log.addProperty("createDateTime", now.format(DATE_TIME));
                log.addProperty("editReason", reason);
                logs.computeIfAbsent(patientId, k -> new ArrayList<>()).add(0, log);
            }
        }
        prescriptions.put(patientId, p);
        return patientId;
    }

    /** GET PAGES + patient id: the saved prescription, one list of its items per week range. */
    void serve(HttpExchange ex) throws IOException {
        try {
            String html = page(ex.getRequestURI().getPath().substring(PAGES.length()));
            byte[] body = html == null ? "Not Found".getBytes(StandardCharsets.UTF_8) : Motion.page(html);
            Motion.send(ex, html == null ? 404 : 200, html == null ? "text/plain; charset=utf-8" : "text/html; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private synchronized String page(String patientId) {
        Prescription p = prescriptions.get(patientId);
        if (p == null) return null;
        StringBuilder sb = new StringBuilder("<h1>运动处方</h1>");
        for (JsonObject row : p.rows) {
            sb.append("<h2>第").append(weeks(row)).append("周</h2><ul>");
            for (String key : new String[] {"actionTemplateName", "dailySportTime", "frequency", "totalSportTime", "sportStrength", "sportHeartRate"}) {
                String value = text(row, key);
                if (value == null) continue;
                String name = key.equals("actionTemplateName") ? "运动方案" : confName(key);
                sb.append("<li>").append(Motion.escape(name)).append(": ").append(Motion.escape(value)).append("</li>");
            }
            sb.append("</ul>");
        }
        return sb.toString();
    }

    private JsonObject checkedRow(JsonObject in) {
        JsonObject template = template(optString(in, "actionTemplateId"));
        if (template == null) throw new BackendServer.Failure(1, "训练方案不存在");
        int start = weekOf(in, "startWeek");
        int end = weekOf(in, "endWeek");
        if (end < start) throw new BackendServer.Failure(1, "周数范围错误");
        JsonObject row = new JsonObject();
        row.add("actionTemplateId", template.get("id"));
        row.add("actionTemplateName", template.get("name"));
        row.addProperty("startWeek", String.valueOf(start));
        row.addProperty("endWeek", String.valueOf(end));
        row.add("level", template.get("level"));
        for (String key : new String[] {"dailySportTime", "frequency", "totalSportTime"}) {
            row.addProperty(key, inRange(key, intOf(in, key, 0)));
        }
        for (String key : new String[] {"sportStrength", "sportHeartRate"}) {
            String range = optString(in, key);
            if (range == null || range.isEmpty()) continue;
            String[] parts = range.split(",");
            int lo;
            int hi;
            try {
                if (parts.length != 2) throw new NumberFormatException(range);
                lo = Integer.parseInt(parts[0].trim());
                hi = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                throw new BackendServer.Failure(1, confName(key) + "格式错误");
            }
            if (lo > hi) throw new BackendServer.Failure(1, confName(key) + "范围错误");
            row.addProperty(key, inRange(key, lo) + "," + inRange(key, hi));
        }
        return row;
    }

    private int inRange(String key, int value) {
        JsonObject c = conf == null ? null : conf.getAsJsonObject(key);
        if (c != null && (value < c.get("start").getAsInt() || value > c.get("end").getAsInt())) {
            throw new BackendServer.Failure(1, confName(key) + "超出范围");
        }
        if (c == null && value <= 0) throw new BackendServer.Failure(1, key + "超出范围");
        return value;
    }

    /** One EditDetail per week range whose fields changed ("old → new"; 无 for an added or removed range). */
    private JsonArray changes(List<JsonObject> before, List<JsonObject> after, String reason) {
        Map<String, JsonObject> old = new LinkedHashMap<>();
        for (JsonObject r : before) old.put(weeks(r), r);
        List<JsonObject[]> pairs = new ArrayList<>();
        for (JsonObject r : after) pairs.add(new JsonObject[] {old.remove(weeks(r)), r});
        for (JsonObject r : old.values()) pairs.add(new JsonObject[] {r, null});
        JsonArray out = new JsonArray();
        for (JsonObject[] pair : pairs) {
            JsonObject d = new JsonObject();
            JsonObject any = pair[1] != null ? pair[1] : pair[0];
            d.addProperty("title", "第" + any.get("startWeek").getAsString() + "~" + any.get("endWeek").getAsString() + "周");
            boolean changed = false;
            changed |= change(d, "actionTemplateLog", text(pair[0], "actionTemplateName"), text(pair[1], "actionTemplateName"));
            changed |= change(d, "dailySportTimeLog", text(pair[0], "dailySportTime"), text(pair[1], "dailySportTime"));
            changed |= change(d, "frequencyLog", text(pair[0], "frequency"), text(pair[1], "frequency"));
            changed |= change(d, "totalSportTimeLog", text(pair[0], "totalSportTime"), text(pair[1], "totalSportTime"));
            changed |= change(d, "sportStrengthLog", text(pair[0], "sportStrength"), text(pair[1], "sportStrength"));
            changed |= change(d, "sportHeartRateLog", text(pair[0], "sportHeartRate"), text(pair[1], "sportHeartRate"));
            if (!changed) continue;
            d.addProperty("editReason", reason);
            out.add(d);
        }
        return out;
    }

    private static boolean change(JsonObject detail, String key, String before, String after) {
        if (Objects.equals(before, after)) return false;
        detail.addProperty(key, (before == null ? "无" : before) + " → " + (after == null ? "无" : after));
        return true;
    }

    /** A row field as the app shows it: numbers with their unit, ranges as "lo~hi" with units. */
    private String text(JsonObject row, String key) {
        if (row == null || row.get(key) == null || row.get(key).isJsonNull()) return null;
        String value = row.get(key).getAsString();
        if (key.equals("actionTemplateName")) return value;
        String unit = unit(key);
        if (key.equals("sportStrength")) return value.replace(",", unit + "~") + unit;
        if (key.equals("sportHeartRate")) return value.replace(",", "~") + unit;
        return value + unit;
    }

    private String unit(String key) {
        JsonObject c = conf == null ? null : conf.getAsJsonObject(key);
        return c == null || c.get("unit") == null ? "" : c.get("unit").getAsString();
    }

    private String confName(String key) {
        JsonObject c = conf == null ? null : conf.getAsJsonObject(key);
        return c == null || c.get("name") == null ? key : c.get("name").getAsString();
    }

    private static JsonObject rowForWeek(List<JsonObject> rows, int week) {
        for (JsonObject r : rows) {
            if (r.get("startWeek").getAsInt() <= week && week <= r.get("endWeek").getAsInt()) return r;
        }
        return null;
    }

    private static String weeks(JsonObject row) {
        return row.get("startWeek").getAsString() + "~" + row.get("endWeek").getAsString();
    }

    private JsonObject template(String id) {
        if (id == null) return null;
        for (JsonElement e : templates) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject nameItem(JsonObject template) {
        JsonObject item = new JsonObject();
        item.add("id", template.get("id"));
        item.add("name", template.get("name"));
        return item;
    }

    private static String requirePatient(String patientId) {
        if (patientId == null || patientId.isEmpty()) throw new BackendServer.Failure(1, "缺少患者");
        return patientId;
    }

    /** PageEntity {totalCount, page, pageLimit, totalPage, entries}. */
    private static JsonObject page(List<JsonElement> entries, int totalCount, int page, int limit) {
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", totalCount);
        out.addProperty("page", page);
        out.addProperty("pageLimit", limit);
        out.addProperty("totalPage", (totalCount + limit - 1) / limit);
        JsonArray list = new JsonArray();
        entries.forEach(list::add);
        out.add("entries", list);
        return out;
    }

    private static int weekOf(JsonObject body, String key) {
        String text = optString(body, key);
        try {
            int week = Integer.parseInt(text == null ? "" : text.trim());
            if (week >= 1) return week;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new BackendServer.Failure(1, "周数错误");
    }

    private static int intOf(JsonObject body, String key, int fallback) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new BackendServer.Failure(1, "请求格式错误");
        }
    }
}
