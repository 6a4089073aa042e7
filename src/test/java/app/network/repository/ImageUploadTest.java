package app.network.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ka.baselib.base.IBaseViewModel;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.oss.ImageEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {

    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.SERVER.apiBase() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs a patient in with the SMS code the stand-in prints, as a tester reading the console would. */
    private static String signIn(String phone) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            post("sms/send", "{\"phone\":\"" + phone + "\"}");
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(printed.toString(StandardCharsets.UTF_8));
        assertTrue(code.find());
        JsonObject login = post("login/sms", "{\"phone\":\"" + phone + "\",\"code\":\"" + code.group(1) + "\"}");
        return login.getAsJsonObject("data").get("P-TOKEN").getAsString();
    }

    /** The avatar and report upload (IBaseViewModel.setUploadImage): STS token, put into the bucket, served back by its URL. */
    @Test
    public void anUploadedImageIsServedBackByItsUrl() throws Exception {
        Backend.server();
        UserCache.INSTANCE.saveToken(signIn("13900001111"));
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "avatar.jpg");
        byte[] bytes = "a small avatar picture".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);

        IBaseViewModel model = new IBaseViewModel(app);
        LiveData<ApiResult<ImageEntity>> upload = model.getUploadImage();
        upload.observeForever(result -> { });
        model.setUploadImage(photo.getPath());
        Backend.await(() -> upload.getValue() != null && upload.getValue().getStatus() != ResultStatus.LOADING);

        assertEquals(ResultStatus.SUCCESS, upload.getValue().getStatus());
        ImageEntity image = upload.getValue().getData();
        assertTrue(image.getOsskey().startsWith("image/"));
        assertTrue(image.getOsskey().endsWith("_avatar.jpg"));
        assertEquals(photo.getPath(), image.getImagePath());
        try (InputStream in = new URL(image.getImgUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
