// Part of the stand-in for the app's REST back end: patients, their sign-in (SMS codes, tokens) and
// their registration data, held in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import static server.BackendServer.string;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

/*
 * Registration step (UserInfoEntity.step), advanced here when each save arrives; never moved back.
 *   1  new user, or name / headImg saved        -> the app opens /user/material (name, avatar)
 *   2  gender / birthday saved                  -> /user/material again, the name filled in
 *   3  target saved                             -> DoctorFollowActivity (doctor code)
 *   4  doctor bound (POST doctor/bind)          -> /question/main, then /user/bmi (height, weight)
 *   5  height / weight / bmi saved              -> registration complete (main screen)
 *   10 sport test done: a prescription may be made   (PatientDetailsActivity: step >= 10)
 *   11 prescription made: rehab training is open     (HomeFragment: step == 11)
 * Steps 1..4 lie in the "registration unfinished" range (0..4) of UserCache.isRegsCompleted() for a
 * patient, so a restart anywhere in registration asks for the user and opens its page again. Steps 6..9
 * are free for the questionnaire and the tests.
 */
final class Users {

    static final int STEP_NEW = 1;
    static final int STEP_PROFILED = 2;
    static final int STEP_TARGETED = 3;
    static final int STEP_DOCTOR_BOUND = 4;
    static final int STEP_BODY_MEASURED = 5;
    static final int STEP_SPORT_TESTED = 10;
    static final int STEP_PRESCRIBED = 11;

    /** Field names as Gson maps them onto UserInfoEntity (plus target and the bound doctorId). */
    static final class User {
        String id;
        String name = "";
        String phone;
        String headImg = "";
        String gender = "";
        String birthday = "";
        int height;
        float weight;
        float bmi;
        String medicineHis = "";
        String diseaseHis = "";
        String age = "";
        String num;
        String hospitalId = "";
        String hospitalName = "";
        String jobTitle = "";
        String departmentId = "";
        String departmentName = "";
        String testReportUrl;
        String prescriptionReportUrl;
        int step = STEP_NEW;
        String patientStatus = "ST";
        String patientStatusText = "正常期";
        String executeRate = "0";
        int target;
        String doctorId = "";
    }

    private static final DateTimeFormatter BIRTHDAY = DateTimeFormatter.ofPattern("uuuu-M-d");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int lastId = 1000;

    Users(Seed seed) {
        this.seed = seed;
    }

    synchronized String sendSmsCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw new BackendServer.Failure(1, "手机号格式不正确");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks the code, creates the user if new, issues a token; answers the user with token and step. */
    synchronized JsonObject loginBySms(String phone, String code, String objectBase) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new BackendServer.Failure(1, "验证码错误");
        }
        smsCodes.remove(phone);
        User user = byPhone.computeIfAbsent(phone, p -> {
            User u = new User();
            u.id = String.valueOf(++lastId);
            u.num = "P" + u.id;
            u.phone = p;
            return u;
        });
        String token = newToken();
        byToken.put(token, user);
        JsonObject data = view(user, token, objectBase);
        // LoginEntity's names for the same answer.
        data.addProperty("P-TOKEN", token);
        data.add("userInfo", view(user, token, objectBase));
        return data;
    }

    synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized void logout(String token) {
        byToken.remove(token);
    }

    /** The user as UserInfoEntity JSON; an OSS object key in headImg is answered as its URL. */
    synchronized JsonObject view(User user, String token, String objectBase) {
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        json.addProperty("token", token);
        String img = user.headImg;
        if (!img.isEmpty() && !img.equals("default") && !img.startsWith("http")) {
            json.addProperty("headImg", objectBase + encodePath(img));
        }
        return json;
    }

    /** Checks the registration fields of body, then merges them into the user and advances the step. */
    synchronized void update(User user, JsonObject body) {
        String name = string(body, "name");
        String headImg = string(body, "headImg");
        String gender = string(body, "gender");
        String birthdayText = string(body, "birthday");
        Number target = number(body, "target");
        Number height = number(body, "height");
        Number weight = number(body, "weight");
        Number bmi = number(body, "bmi");
        String hospitalId = string(body, "hospitalId");
        String departmentId = string(body, "departmentId");

        if (name != null && name.trim().isEmpty()) throw new BackendServer.Failure(1, "请输入用户名");
        if (gender != null && !gender.equals("male") && !gender.equals("female")) {
            throw new BackendServer.Failure(1, "请选择性别");
        }
        LocalDate birthday = birthdayText == null ? null : parseBirthday(birthdayText);
        if (target != null && target.intValue() <= 0) throw new BackendServer.Failure(1, "请选择目标");
        boolean measured = height != null || weight != null || bmi != null;
        int newHeight = height != null ? Math.round(height.floatValue()) : user.height;
        float newWeight = weight != null ? weight.floatValue() : user.weight;
        if (measured && (newHeight <= 0 || newWeight <= 0)) throw new BackendServer.Failure(1, "请填写身高和体重");

        int reached = user.step;
        if (name != null) user.name = name.trim();
        if (headImg != null) user.headImg = headImg;
        if (gender != null) user.gender = gender;
        if (birthday != null) {
            user.birthday = birthday.toString();
            user.age = String.valueOf(Period.between(birthday, LocalDate.now()).getYears());
        }
        if (gender != null || birthday != null) reached = Math.max(reached, STEP_PROFILED);
        if (target != null) {
            user.target = target.intValue();
            reached = Math.max(reached, STEP_TARGETED);
        }
        if (measured) {
            user.height = newHeight;
            user.weight = newWeight;
            float meters = newHeight / 100f;
            user.bmi = bmi != null && bmi.floatValue() > 0
                    ? bmi.floatValue()
                    : Math.round(newWeight / (meters * meters) * 10) / 10f;
            reached = Math.max(reached, STEP_BODY_MEASURED);
        }
        if (hospitalId != null) {
            user.hospitalId = hospitalId;
            user.hospitalName = seed.hospitalName(hospitalId);
        }
        if (departmentId != null) {
            user.departmentId = departmentId;
            user.departmentName = seed.departmentName(user.hospitalId, departmentId);
        }
        user.step = reached;
    }

    /** Records the doctor (and the doctor's hospital and department) on the user. */
    synchronized void bindDoctor(User user, String doctorId) {
        JsonObject doctor = seed.doctor("id", doctorId);
        if (doctor == null) throw new BackendServer.Failure(1, "医生不存在");
        user.doctorId = doctorId;
        user.hospitalId = doctor.get("hospitalId").getAsString();
        user.hospitalName = doctor.get("hospitalName").getAsString();
        user.departmentId = doctor.get("departmentId").getAsString();
        user.departmentName = doctor.get("departmentName").getAsString();
        user.step = Math.max(user.step, STEP_DOCTOR_BOUND);
    }

    /** A saved prescription opens rehab training to a patient whose sport test is done, and gives it its page. */
    synchronized void prescribed(String patientId, String reportUrl) {
        for (User user : byPhone.values()) {
            if (!user.id.equals(patientId)) continue;
            user.prescriptionReportUrl = reportUrl;
            if (user.step == STEP_SPORT_TESTED) user.step = STEP_PRESCRIBED;
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** The object key as a URL path: spaces, non-ASCII and other illegal characters percent-encoded. */
    private static String encodePath(String key) {
        try {
            return new URI(null, null, key, null).toASCIIString();
        } catch (URISyntaxException e) {
            return key;
        }
    }

    private static LocalDate parseBirthday(String text) {
        try {
            LocalDate date = LocalDate.parse(text.trim(), BIRTHDAY);
            if (!date.isAfter(LocalDate.now())) return date;
        } catch (DateTimeParseException ignored) {
            // answered below
        }
        throw new BackendServer.Failure(1, "生日格式不正确");
    }

    private static Number number(JsonObject body, String key) {
        String s = string(body, key);
        if (s == null) return null;
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(1, "参数错误: " + key);
        }
    }
}
