/*
 * Writes a small file to the app cache and uploads it through IBaseViewModel.setUploadImage. It
 * waits for the upload LiveData to leave LOADING, then checks the returned key and path. Finally
 * it downloads the image URL and compares the bytes with those written.
 */
package app.network.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import com.ka.baselib.base.IBaseViewModel;
import com.ka.baselib.oss.ImageEntity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {

    /** The avatar and report upload (IBaseViewModel.setUploadImage): STS token, put into the bucket, served back by its URL. */
    @Test
    public void anUploadedImageIsServedBackByItsUrl() throws Exception {
        Patient.signIn();
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "avatar.jpg");
        byte[] bytes = "a small avatar picture".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);

        IBaseViewModel model = new IBaseViewModel(app);
        LiveData<ApiResult<ImageEntity>> upload = model.getUploadImage();
        // The empty observer keeps the LiveData active while the test polls getValue(); a LiveData
        // fed from other sources needs this before it updates.
        upload.observeForever(result -> { });
        model.setUploadImage(photo.getPath());
        // The first value can be LOADING, so the wait needs both a value and a non-LOADING status.
        Backend.await(() -> upload.getValue() != null && upload.getValue().getStatus() != ResultStatus.LOADING);

        assertEquals(ResultStatus.SUCCESS, upload.getValue().getStatus());
        ImageEntity image = upload.getValue().getData();
        assertTrue(image.getOsskey().startsWith("image/"));
        // The key has the form image/…_avatar.jpg: the image/ prefix, then other characters, then
        // an underscore and the file name.
        assertTrue(image.getOsskey().endsWith("_avatar.jpg"));
        assertEquals(photo.getPath(), image.getImagePath());
        try (InputStream in = new URL(image.getImgUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
