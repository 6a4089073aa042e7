package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.entity.UserInfoEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A new patient of its own, signed in on the back-end stand-in with the SMS code it prints (as a
 * tester reading the console would) and kept in UserCache as the app keeps a signed-in user. Its
 * calls stand for what other people do on the back end (a doctor binding or prescribing).
 */
public final class Patient {
    public final String id;
    public final String token;

    private Patient(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public static Patient signIn() {
        // Makes sure the server runs and api.host is set before the first request.
        Backend.server();
        // 138 followed by 8 random digits, zero-padded: 42 gives 13800000042.
        String phone = String.format("138%08d", ThreadLocalRandom.current().nextInt(100_000_000));
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out goes to a buffer while the code is sent. The finally restores the console
        // even if the call fails.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            call("POST", "sms/send", "{\"phone\":\"" + phone + "\"}", null);
        } finally {
            System.setOut(console);
        }
        // Finds the line the server printed for this phone. With no such line, the test fails.
        Matcher code = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(printed.toString(StandardCharsets.UTF_8));
        assertTrue(code.find());
        JsonObject login = call("POST", "login/sms", "{\"phone\":\"" + phone + "\",\"code\":\"" + code.group(1) + "\"}", null)
                .getAsJsonObject();
        // The login data holds the id, and the token under P-TOKEN.
        Patient patient = new Patient(login.get("id").getAsString(), login.get("P-TOKEN").getAsString());
        UserCache.INSTANCE.saveToken(patient.token);
        patient.refreshCachedUser();
        return patient;
    }

    /** Saves the user as the back end now knows it into UserCache. */
    public UserInfoEntity refreshCachedUser() {
        // Gson maps the data of app/user-info onto UserInfoEntity by field name.
        UserInfoEntity user = new Gson().fromJson(get("app/user-info"), UserInfoEntity.class);
        UserCache.INSTANCE.saveUserInfo(user);
        return user;
    }

    /** The data of a GET answered with code 0. */
    public JsonElement get(String path) {
        return call("GET", path, null, token);
    }

    /** The data of a POST of this JSON answered with code 0. */
    public JsonElement post(String path, String json) {
        return call("POST", path, json, token);
    }

    private static JsonElement call(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().apiBase() + path).openConnection();
            c.setRequestMethod(method);
            // The token header is sent only with a token, so the sign-in calls go without one.
            if (token != null) c.setRequestProperty("token", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An HTTP error status makes getInputStream throw. That ends as an AssertionError,
            // like any other IOException.
            try (InputStream in = c.getInputStream()) {
                JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // A code other than 0 fails, with the whole answer as the message.
                assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
                // Null when the answer has no data member.
                return envelope.get("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
