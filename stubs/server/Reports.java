// Part of the stand-in for the app's REST back end: the report module. The data indexes are operator
// data (seed.json, "report"); the values and report files patients record against them and their sport
// records are kept in memory, and the index list, the pages and the month statistics are computed from them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.BackendServer.string;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Reports {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject seed;
    /** patientId -> records in the order they came (values and files: DataRecordEntity / FileRecordEntity fields). */
    private final Map<String, List<JsonObject>> values = new HashMap<>();
    private final Map<String, List<JsonObject>> files = new HashMap<>();
    /** patientId -> sport records (MotionRecordEntity fields). */
    private final Map<String, List<JsonObject>> sports = new HashMap<>();
    private int lastId;

    private Reports(JsonObject seed) {
        this.seed = seed;
    }

    static Reports load(Seed seed) {
        return new Reports(seed.section("report"));
    }

    /** The patient asked for (patientId), or the signed-in one when none is given. */
    static String patient(BackendServer.Call call, String patientId) {
        return patientId == null || patientId.isEmpty() ? call.user.id : patientId;
    }

    /** The indexes (DataEntity fields), each with the latest value or file status of the patient. */
    synchronized JsonArray indexList(String patientId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("dataIndexes")) {
            JsonObject index = e.getAsJsonObject().deepCopy();
            String id = index.get("id").getAsString();
            boolean file = "file".equals(index.get("type").getAsString());
            JsonObject latest = latest(file ? files : values, patientId, id);
            if (latest != null) {
                index.addProperty("dataIndexValue", latest.get("dataIndexValue").getAsString());
                index.addProperty("dataIndexStatus", latest.get("dataIndexStatus").getAsString());
            }
            out.add(index);
        }
        return out;
    }

    /**
     * Records a value (DataUploadRq) of a number index: within min..max of its scale and with at most
     * decimalNum decimals; normal when within low..high.
     */
    synchronized void addValue(String patientId, JsonObject body) {
        JsonObject index = index(string(body, "dataIndexId"), "number");
        String text = string(body, "dataIndexValue");
        BigDecimal value;
        try {
            value = new BigDecimal(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(1, "请输入正确的值");
        }
        JsonObject step = index.has("tableStep") && index.get("tableStep").isJsonObject() ? index.getAsJsonObject("tableStep") : null;
        String status = "normal";
        if (step != null) {
            int decimals = step.has("decimalNum") && !step.get("decimalNum").isJsonNull() ? step.get("decimalNum").getAsInt() : 0;
            if (Math.max(value.stripTrailingZeros().scale(), 0) > decimals) {
                throw new BackendServer.Failure(1, decimals == 0 ? "只能输入整数" : "最多保留" + decimals + "位小数");
            }
            double v = value.doubleValue();
            if (v > step.get("max").getAsDouble()) throw new BackendServer.Failure(1, "只能输入小于等于" + step.get("max").getAsDouble() + "值");
            if (v < step.get("min").getAsDouble()) throw new BackendServer.Failure(1, "只能输入大于等于" + step.get("min").getAsDouble() + "值");
            if (v < step.get("low").getAsDouble() || v > step.get("high").getAsDouble()) status = "abnormal";
        }
        JsonObject record = new JsonObject();
        record.addProperty("type", "number");
        record.addProperty("id", String.valueOf(++lastId));
        record.addProperty("patientId", patientId);
        record.addProperty("dataIndexId", index.get("id").getAsString());
        record.addProperty("dataIndexStatus", status);
        record.addProperty("createDateTime", LocalDateTime.now().format(TIME));
        record.addProperty("dataIndexValue", text.trim());
        values.computeIfAbsent(patientId, k -> new ArrayList<>()).add(record);
    }

    /** Records a report file (FileUploadRq) of a file index; fileUrl holds its image URLs, comma separated. */
    synchronized void addFile(String patientId, JsonObject body) {
        JsonObject index = index(string(body, "dataIndexId"), "file");
        String name = string(body, "fileName");
        String urls = string(body, "fileUrl");
        String status = string(body, "dataIndexStatus");
        if (name == null || name.trim().isEmpty()) throw new BackendServer.Failure(1, "请输入报告名称");
        JsonArray fileUrl = new JsonArray();
        if (urls != null) {
            for (String url : urls.split(",")) {
                if (!url.trim().isEmpty()) fileUrl.add(url.trim());
            }
        }
        if (fileUrl.isEmpty()) throw new BackendServer.Failure(1, "请选择报告");
        if (!"normal".equals(status) && !"abnormal".equals(status)) throw new BackendServer.Failure(1, "请选择您目前的状态");
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(++lastId));
        record.addProperty("dataIndexId", index.get("id").getAsString());
        record.addProperty("createDateTime", LocalDateTime.now().format(TIME));
        record.addProperty("dataIndexStatus", status);
        record.addProperty("dataIndexValue", "normal".equals(status) ? "正常" : "异常");
        record.addProperty("fileName", name.trim());
        record.add("fileUrl", fileUrl);
        files.computeIfAbsent(patientId, k -> new ArrayList<>()).add(record);
    }

    /** A page (DataListRq page, pageLimit) of the patient's values of dataIndexId, newest first. */
    synchronized JsonObject valueList(String patientId, JsonObject body) {
        return page(ofIndex(values, patientId, string(body, "dataIndexId")), body);
    }

    /** A page of the patient's report files of dataIndexId, newest first. */
    synchronized JsonObject fileList(String patientId, JsonObject body) {
        return page(ofIndex(files, patientId, string(body, "dataIndexId")), body);
    }

    /** A sport session of the patient, as the motion routes record it; answers its id. */
    synchronized String addSportRecord(String patientId, String typeText, long effectSportTime, long sportTime, String reportUrl) {
        JsonObject record = new JsonObject();
        String id = String.valueOf(++lastId);
        record.addProperty("id", id);
        record.addProperty("effectSportTime", effectSportTime);
        record.addProperty("sportTime", sportTime);
        record.addProperty("createDateTime", LocalDateTime.now().format(TIME));
        record.addProperty("typeText", typeText == null ? "" : typeText);
        record.addProperty("afterSportFeeling", "");
        record.add("afterSportFeelingText", null);
        record.addProperty("reportUrl", reportUrl == null ? "" : reportUrl);
        record.addProperty("patientId", patientId);
        sports.computeIfAbsent(patientId, k -> new ArrayList<>()).add(record);
        return id;
    }

    /** The feeling code ("01".."05") given after a session, with its text from the seed. */
    synchronized void setSportFeeling(String patientId, String recordId, String code) {
        for (JsonObject record : sports.getOrDefault(patientId, List.of())) {
            if (!record.get("id").getAsString().equals(recordId)) continue;
            JsonElement text = seed.getAsJsonObject("sportFeelings").get(code == null ? "" : code);
            record.addProperty("afterSportFeeling", code == null ? "" : code);
            record.addProperty("afterSportFeelingText", text == null ? null : text.getAsString());
        }
    }

    /** MotionDataEntity of queryMonth (yyyy-MM): sessions, and the distinct days (yyyy-MM-dd) with any. */
    synchronized JsonObject sportStatics(String patientId, String queryMonth) {
        if (queryMonth == null || !queryMonth.matches("\\d{4}-\\d{2}")) throw new BackendServer.Failure(1, "参数错误: queryMonth");
        int times = 0;
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject record : sports.getOrDefault(patientId, List.of())) {
            String time = record.get("createDateTime").getAsString();
            if (!time.startsWith(queryMonth)) continue;
            times++;
            days.add(time.substring(0, 10));
        }
        JsonObject out = new JsonObject();
        out.addProperty("sportDaysCount", days.size());
        out.addProperty("sportTimes", times);
        JsonArray list = new JsonArray();
        days.forEach(list::add);
        out.add("sportDaysList", list);
        return out;
    }

    /** A page (MotionDataListRq) of the patient's sport records whose time starts with queryDate, newest first. */
    synchronized JsonObject sportRecords(String patientId, JsonObject body) {
        String queryDate = string(body, "queryDate");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : sports.getOrDefault(patientId, List.of())) {
            if (queryDate == null || record.get("createDateTime").getAsString().startsWith(queryDate)) list.add(record);
        }
        return page(list, body);
    }

    private JsonObject index(String id, String type) {
        for (JsonElement e : seed.getAsJsonArray("dataIndexes")) {
            JsonObject index = e.getAsJsonObject();
            if (index.get("id").getAsString().equals(id) && type.equals(index.get("type").getAsString())) return index;
        }
        throw new BackendServer.Failure(1, "数据指标不存在");
    }

    private static List<JsonObject> ofIndex(Map<String, List<JsonObject>> store, String patientId, String indexId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : store.getOrDefault(patientId, List.of())) {
            if (record.get("dataIndexId").getAsString().equals(indexId)) list.add(record);
        }
        return list;
    }

    private static JsonObject latest(Map<String, List<JsonObject>> store, String patientId, String indexId) {
        List<JsonObject> list = ofIndex(store, patientId, indexId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** PageEntity of records (kept oldest first) newest first; page from 1, pageLimit 10 by default. */
    private static JsonObject page(List<JsonObject> records, JsonObject body) {
        int page = Math.max(1, integer(body, "page", 1));
        int limit = Math.max(1, integer(body, "pageLimit", 10));
        JsonArray entries = new JsonArray();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(records.size(), from + limit); i++) {
            entries.add(records.get(records.size() - 1 - i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", records.size());
        out.addProperty("page", page);
        out.addProperty("pageLimit", limit);
        out.addProperty("totalPage", (records.size() + limit - 1) / limit);
        out.add("entries", entries);
        return out;
    }

    private static int integer(JsonObject body, String key, int fallback) {
        String s = string(body, key);
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(1, "参数错误: " + key);
        }
    }
}
