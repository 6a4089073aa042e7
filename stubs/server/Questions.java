// Part of the stand-in for the app's REST back end: the entry questionnaire (operator data,
// seed.json, "question") and the answers each patient submits to it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import static server.BackendServer.optString;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Questions {

    /**
     * The step a patient reaches by submitting the questionnaire: the first of the steps 6..9 that
     * Users leaves free. It comes after 5 (height and weight saved), so registration stays
     * complete and the app opens its main screen.
     */
    static final int STEP_QUESTIONED = 6;

    /** Question JSON as QuestionListEntity reads it: id, title, type, subTitle, conf, subQuestion, item. */
    private final JsonArray questionnaire;
    /** Every question by id, sub-questions included. */
    private final Map<String, JsonObject> byId = new HashMap<>();
    /** Sub-question id -> the parent question's id and the option id that brings it in. */
    private final Map<String, String[]> parents = new HashMap<>();
    /** User id -> the last submission: the entries as the app sent them ({"qusetionId", "answer"}). */
    private final Map<String, JsonArray> answers = new HashMap<>();
    /** User id -> the sum of the scores of the options chosen in the last submission. */
    private final Map<String, Integer> scores = new HashMap<>();
    private final Users users;

    Questions(Users users, Seed seed) {
        this.users = users;
        this.questionnaire = seed.section("question").getAsJsonArray("questionnaire");
        index(questionnaire, null, null);
    }

    private void index(JsonArray questions, String parentId, String optionId) {
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            String id = q.get("id").getAsString();
            byId.put(id, q);
            if (parentId != null) parents.put(id, new String[] {parentId, optionId});
            for (Map.Entry<String, JsonElement> sub : q.getAsJsonObject("subQuestion").entrySet()) {
                index(sub.getValue().getAsJsonArray(), id, sub.getKey());
            }
        }
    }

    /** GET getEntryQuestion: the questionnaire, sub-questions nested under the option that brings them in. */
    JsonArray entryQuestions() {
        return questionnaire.deepCopy();
    }

    /**
     * POST submitTestQuestion: checks the answers against the questionnaire, keeps them for the
     * user and advances the user's step to STEP_QUESTIONED.
     */
    Object submit(BackendServer.Call call) {
        JsonArray entries = readEntries(call);
        Map<String, String> given = new HashMap<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            String id = optString(entry, "qusetionId");
            JsonObject question = id == null ? null : byId.get(id);
            if (question == null) throw new BackendServer.Failure(1, "问题不存在: " + id);
            if (given.put(id, optString(entry, "answer") == null ? "" : optString(entry, "answer").trim()) != null) {
                throw new BackendServer.Failure(1, "重复的答案: " + id);
            }
        }
        int score = 0;
        for (Map.Entry<String, String> answer : given.entrySet()) {
            score += check(byId.get(answer.getKey()), answer.getValue());
            String[] parent = parents.get(answer.getKey());
            if (parent != null && !chosen(given.get(parent[0])).contains(parent[1])) {
                throw new BackendServer.Failure(1, "子问题与所选选项不符: " + answer.getKey());
            }
        }
        for (JsonElement e : questionnaire) {
            JsonObject question = e.getAsJsonObject();
            String answer = given.get(question.get("id").getAsString());
            if (answer == null || (answer.isEmpty() && required(question))) {
                throw new BackendServer.Failure(1, "请回答：" + question.get("title").getAsString());
            }
        }
        Users.User user = call.user;
        synchronized (users) {
            if (user.step < Users.STEP_BODY_MEASURED) throw new BackendServer.Failure(1, "请先填写身高和体重");
            user.step = Math.max(user.step, STEP_QUESTIONED);
        }
        synchronized (this) {
            answers.put(user.id, entries.deepCopy());
            scores.put(user.id, score);
        }
        return null;
    }

    /** The entries of the user's last submission as the app sent them, or null. */
    synchronized JsonArray answers(Users.User user) {
        JsonArray a = answers.get(user.id);
        return a == null ? null : a.deepCopy();
    }

    /** The score of the user's last submission, or null. */
    synchronized Integer score(Users.User user) {
        return scores.get(user.id);
    }

    /** The request body: a JSON array of {"qusetionId": String, "answer": String}. */
    private static JsonArray readEntries(BackendServer.Call call) {
        try {
            String body = new String(call.exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray()) {
                    if (!e.isJsonObject()) throw new BackendServer.Failure(1, "请求格式错误");
                }
                return json.getAsJsonArray();
            }
        } catch (IOException | JsonParseException e) {
            // answered below
        }
        throw new BackendServer.Failure(1, "请求格式错误");
    }

    /** Checks one answer against its question; answers the score of the options it chooses. */
    private static int check(JsonObject question, String answer) {
        String title = question.get("title").getAsString();
        JsonObject conf = question.getAsJsonObject("conf");
        if (answer.isEmpty()) {
            if (required(question)) throw new BackendServer.Failure(1, "请回答：" + title);
            return 0;
        }
        switch (question.get("type").getAsString()) {
            case "RADIO":
            case "CHECKBOX": {
                Set<String> ids = chosen(answer);
                if (ids.size() != answer.split(",", -1).length || ids.contains("")) {
                    throw new BackendServer.Failure(1, "答案无效：" + title);
                }
                if (question.get("type").getAsString().equals("RADIO") && ids.size() != 1) {
                    throw new BackendServer.Failure(1, "只能选择一项：" + title);
                }
                int score = 0;
                for (String id : ids) {
                    JsonObject option = option(question, id);
                    if (option == null) throw new BackendServer.Failure(1, "选项不存在：" + title);
                    int s = option.has("score") && !option.get("score").isJsonNull() ? option.get("score").getAsInt() : 0;
                    // A score-0 option of a multiple choice stands for "none of these": it excludes the others.
                    if (s == 0 && ids.size() > 1) {
                        throw new BackendServer.Failure(1, option.get("itemName").getAsString() + "不能与其他选项同时选择");
                    }
                    score += s;
                }
                return score;
            }
            case "SLIDER": {
                int value;
                try {
                    value = Integer.parseInt(answer);
                } catch (NumberFormatException e) {
                    throw new BackendServer.Failure(1, "答案无效：" + title);
                }
                if (value < conf.get("begin").getAsInt() || value > conf.get("end").getAsInt()) {
                    throw new BackendServer.Failure(1, "答案超出范围：" + title);
                }
                return 0;
            }
            case "TEXT":
                if (answer.length() > 500) throw new BackendServer.Failure(1, "答案过长：" + title);
                return 0;
            default:
                throw new BackendServer.Failure(1, "答案无效：" + title);
        }
    }

    private static boolean required(JsonObject question) {
        JsonObject conf = question.getAsJsonObject("conf");
        return conf == null || !conf.has("require") || conf.get("require").getAsBoolean();
    }

    private static JsonObject option(JsonObject question, String id) {
        for (JsonElement e : question.getAsJsonArray("item")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The option ids of a choice answer ("a,c"); empty for a null or empty answer. */
    private static Set<String> chosen(String answer) {
        Set<String> ids = new LinkedHashSet<>();
        if (answer == null || answer.isEmpty()) return ids;
        for (String id : answer.split(",", -1)) ids.add(id.trim());
        return ids;
    }
}
