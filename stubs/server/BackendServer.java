// Stand-in for the app's REST back end (https://service.example/api/patient/, not reachable here):
// an HTTP server on a loopback port with in-memory state, answering the paths the app's Retrofit
// services call, plus the pages its config links to and the OSS object store for its uploads.
// Run: java -cp <classes>:gson.jar server.BackendServer [port]; point the app at it with -Dapi.host=<apiBase>.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final String API = "/api/patient/";
    private static final String PAGES = "/pages/";

    /** An answer with a non-zero envelope code. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    private record Route(boolean needsUser, Handler handler) {}

    /** One API request: query, JSON body, and the signed-in user when the route needs one. */
    static final class Call {
        final HttpExchange exchange;
        final Map<String, String> query = new HashMap<>();
        String token;
        Users.User user;
        private JsonObject body;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        JsonObject body() {
            if (body != null) return body;
            try {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement json = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                if (!json.isJsonObject()) throw new Failure(1, "请求格式错误");
                return body = json.getAsJsonObject();
            } catch (IOException | JsonParseException e) {
                throw new Failure(1, "请求格式错误");
            }
        }

        /** A string member of the JSON body, or null. */
        String string(String key) {
            return optString(body(), key);
        }
    }

    /** A string member of a JSON object, or null when it is missing, null or not a plain value. */
    static String optString(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A string member of a request body, or null when it is missing or null; anything but a plain value is refused. */
    static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new Failure(1, "参数错误: " + key);
        return e.getAsString();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Seed seed;
    private final Users users;
    private final OssStore oss;
    private final Questions questions;

    private BackendServer(HttpServer http, Seed seed) {
        this.http = http;
        this.seed = seed;
        this.users = new Users(seed);
        this.oss = new OssStore(seed.bucket());
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });

        route("GET", "app/config", false, c -> seed.appConfig(origin()));
        route("GET", "app/version", false, c -> seed.version(origin()));
        route("GET", "app/hospital-department", false, c -> seed.hospitals());
        route("GET", "app/user-info", true, c -> users.view(c.user, c.token, objectBase()));
        route("POST", "app/user-info/update", true, c -> {
            users.update(c.user, c.body());
            return null;
        });
        route("GET", "oss/token", true, c -> oss.issueToken(origin()));
        route("POST", "sms/send", false, c -> {
            String phone = c.string("phone");
            String code = users.sendSmsCode(phone);
            // The code goes to standard output rather than out by SMS, so whoever runs the server
            // reads it from the console to sign in.
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        route("POST", "login/sms", false, c -> users.loginBySms(c.string("phone"), c.string("code"), objectBase()));
        route("POST", "login/one-key", false, c -> {
            // One-key login always fails here with envelope code 1, so login/sms is the only route
            // that signs a user in.
            throw new Failure(1, "一键登录不可用");
        });
        route("POST", "logout", true, c -> {
            users.logout(c.token);
            return null;
        });
        route("GET", "doctor/info", true, c -> {
            JsonObject doctor = seed.doctor("num", c.query.get("num"));
            if (doctor == null) throw new Failure(1, "医生不存在");
            return doctor;
        });
        route("POST", "doctor/bind", true, c -> {
            users.bindDoctor(c.user, c.string("doctorId"));
            return null;
        });
        // message routes
        MessageBox messages = MessageBox.load(seed);
        route("POST", "message/list", true, c -> messages.page(c.user, c.body(), origin()));
        route("POST", "message/read", true, c -> {
            messages.read(c.user, c.query.get("id"));
            return null;
        });
        // patients routes
        route("GET", "patient/detail", true, c -> {
            // A patient sees only their own details.
            if (!c.user.id.equals(c.query.get("id"))) throw new Failure(1, "患者不存在");
            return users.view(c.user, null, objectBase());
        });
        Reports reports = Reports.load(seed);
        Recipes recipes = Recipes.load(seed);
        // question routes
        questions = new Questions(users, seed);
        route("GET", "getEntryQuestion", true, c -> questions.entryQuestions());
        route("POST", "submitTestQuestion", true, questions::submit);
        // recipe routes
        route("POST", "recipe/getPrescriptionTemplate", true, c -> recipes.templatePage(c.body()));
        route("GET", "recipe/getPrescriptionTemplateDetail", true, c -> recipes.templateDetail(c.query.get("id"), origin()));
        route("GET", "recipe/getPrescriptionTemplateWithLevel", true, c -> recipes.templateNamesWithLevel(c.query));
        route("GET", "recipe/patientPrescriptionExecuteRateList", true,
                c -> recipes.executeRates(c.query.get("patientId"), java.time.LocalDate.now()));
        route("GET", "recipe/patientPrescriptionDetail", true, c -> recipes.prescriptionPage(c.query.get("patientId")));
        route("GET", "recipe/patientPrescriptionTemplate", true, c -> recipes.prescriptionTemplate(c.query.get("patientId")));
        route("GET", "recipe/patientPrescriptionLog", true, c -> recipes.logPage(c.query.get("patientId")));
        http.createContext(Recipes.PAGES, recipes::serve);
        route("POST", "recipe/patientPrescriptionOperate", true, c -> {
            String patientId = recipes.operate(c.body(), java.time.LocalDateTime.now());
            users.prescribed(patientId, origin() + Recipes.PAGES + patientId);
            return null;
        });
        // report routes
        route("GET", "report/getDataIndexList", true, c -> reports.indexList(Reports.patient(c, c.query.get("patientId"))));
        route("POST", "report/getDataIndexNumList", true, c -> reports.valueList(Reports.patient(c, c.string("patientId")), c.body()));
        route("POST", "report/dataIndexNumAdd", true, c -> {
            reports.addValue(c.user.id, c.body());
            return null;
        });
        route("POST", "report/dataIndexFileList", true, c -> reports.fileList(Reports.patient(c, c.string("patientId")), c.body()));
        route("POST", "report/dataIndexFileAdd", true, c -> {
            reports.addFile(c.user.id, c.body());
            return null;
        });
        route("GET", "report/getSportStatics", true, c -> reports.sportStatics(c.user.id, c.query.get("queryMonth")));
        route("GET", "report/getPatientSportStatics", true, c -> reports.sportStatics(Reports.patient(c, c.query.get("patientId")), c.query.get("queryMonth")));
        route("POST", "report/getSportRecordList", true, c -> reports.sportRecords(c.user.id, c.body()));
        route("POST", "report/getPatientSportRecordList", true, c -> reports.sportRecords(Reports.patient(c, c.string("patientId")), c.body()));
        // motion routes
        Motion motion = new Motion(users, reports, recipes, this::origin, seed);
        http.createContext("/motion/", motion::serve);
        route("GET", "getVideoResourceInfo", true, c -> motion.videoResources());
        route("GET", "prescriptionDeatail", true, c -> motion.prescription());
        route("GET", "sportTestInfo", true, c -> motion.sportTest());
        route("GET", "evaluateInfo", true, c -> motion.evaluation(c.query.get("type")));
        route("POST", "sportTestInfoUpload", true, c -> motion.uploadTest(c.user, c.body()));
        route("POST", "evaluateUpload", true, c -> motion.uploadEvaluation(c.user, c.body()));
        route("POST", "prescriptionSportUpload", true, c -> motion.uploadSport(c.user, c.body()));
        route("POST", "prescriptionSportFeedBack", true, c -> motion.feedback(c.user, c.body()));
        // home routes
        Home home = new Home(reports, recipes, messages, motion);
        route("GET", "indexInfo", true, c -> home.info(c.user, java.time.LocalDate.now()));
        // ble routes

        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the state of seed.json. */
    public static BackendServer start(int port) {
        try {
            // Bound to the loopback address only, so only processes on the same machine can reach
            // it.
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(http, Seed.load());
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiBase() {
        return "http://127.0.0.1:" + port() + API;
    }

    private volatile boolean down;

    /** Takes the service down for maintenance (every request answers 503) or brings it back. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** Offers a new app version, as an operator would (forceUpGrade 1 = forced, 2 = optional). */
    public void releaseVersion(int versionCode, String versionName, int forceUpGrade) {
        seed.releaseVersion(versionCode, versionName, forceUpGrade);
    }

    /** The questionnaire answers the user of this token last submitted, as the app sent them (null: none). */
    public com.google.gson.JsonArray questionnaireAnswers(String token) {
        return questions.answers(users.byToken(token));
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.apiBase());
        Thread.currentThread().join();
    }

    private String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** URL prefix of the objects in the bucket. */
    private String objectBase() {
        return origin() + "/" + oss.bucket() + "/";
    }

    private void route(String method, String path, boolean needsUser, Handler handler) {
        routes.put(method + " " + path, new Route(needsUser, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String bucketPrefix = "/" + oss.bucket() + "/";
            // While down, every path, including the pages and the bucket, gets this plain-text 503
            // before any routing, not the JSON envelope the API paths otherwise use.
            if (down) {
                send(ex, 503, "text/plain; charset=utf-8", "Service Unavailable");
            } else if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if (path.startsWith(PAGES) && ex.getRequestMethod().equals("GET")) {
                page(ex, path.substring(PAGES.length()));
            } else if (path.startsWith(bucketPrefix)) {
                oss.handle(ex, path.substring(bucketPrefix.length()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope(ex, 500, 500, "系统错误", null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Route route = routes.get(ex.getRequestMethod() + " " + path);
        if (route == null) {
            envelope(ex, 404, 404, "Not Found", null);
            return;
        }
        Call call = new Call(ex);
        if (route.needsUser()) {
            call.token = ex.getRequestHeaders().getFirst("token");
            call.user = users.byToken(call.token);
            if (call.user == null) {
                envelope(ex, 200, 10001, "登录已失效,请重新登录", null);
                return;
            }
        }
        Object data;
        try {
            data = route.handler().handle(call);
        } catch (Failure f) {
            envelope(ex, 200, f.code, f.getMessage(), null);
            return;
        }
        envelope(ex, 200, 0, "success", data);
    }

    private void page(HttpExchange ex, String name) throws IOException {
        JsonObject page = seed.page(name);
        if (page == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found");
            return;
        }
        String title = escape(page.get("title").getAsString());
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + escape(page.get("body").getAsString()) + "</p></body></html>");
    }

    /** {"code": code, "msg": msg, "data": data} — data is always present, null included. */
    private void envelope(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        send(ex, status, "application/json; charset=utf-8", "{\"code\":" + code + ",\"msg\":" + gson.toJson(msg)
                + ",\"data\":" + (data == null ? "null" : gson.toJson(data)) + "}");
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
