/*
 * Helps a test act on the exercise screens. It spaces taps past the app's click throttle and reads
 * the next started activity while starting FileDownloader's service. It also finds the tips
 * dialog, fetches the back end's pages and clip zips, and unpacks the zips with ZipFileExtractor.
 * Each helper runs the main looper itself.
 */
package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.braretro.utils.StorageUtil;
import com.ka.baselib.databinding.DialogTipsBinding;
import com.leo618.zip.IZipCallback;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import file.zip.ZipFileExtractor;

/** What a user does on the exercise screens: taps, following the screen opened next, dialogs, the clip zips. */
public final class MotionScreens {
    private MotionScreens() {
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap, past the one-second throttle of the one before. */
    public static void tap(View v) {
        idle(1100);
        // performClick returns false when the view has no click listener, and the failure names
        // the view.
        assertTrue(v + " takes no taps", v.performClick());
    }

    /** The next screen started, which must be of class screen; FileDownloader's service is started on the way. */
    public static Intent next(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Each round takes any waiting service start and runs it as FileDownloader's shared
        // main-process service, whatever its intent names. Waiting ends once an activity start is
        // queued, or fails after 15 seconds.
        Backend.await(() -> {
            Intent s = shadowOf(app).getNextStartedService();
            if (s != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, s).create().startCommand(0, 1);
            }
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // Taken off the queue, so the next call waits for the following start.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The tips dialog the screen shows now. */
    public static DialogTipsBinding tips(FragmentActivity screen) {
        // The idle lets the dialog's fragment transaction commit. With no fragment tagged
        // TipsDialogFragment this throws NullPointerException.
        idle(100);
        return DialogTipsBinding.bind(screen.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment").requireView());
    }

    /** Lays a list out on a 1000x2000 screen, so its rows exist. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    /** The page the web screen opened by this intent shows (its "<screen>_data" URL), as the back end serves it. */
    public static String page(Intent web) throws Exception {
        String screen = web.getComponent().getClassName();
        // The extra's key is the simple class name plus _data, e.g. WebActivity_data for a class
        // ending in .WebActivity.
        try (InputStream in = new URL(web.getStringExtra(screen.substring(screen.lastIndexOf('.') + 1) + "_data")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Downloads the clip zip at url where the download dialog puts it and unpacks it as the screens do. */
    public static void unpack(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file name is the url's last segment, e.g. a.zip for .../clips/a.zip, appended
        // directly to the lesson folder path.
        File zip = new File(StorageUtil.getFileDir(app, "lesson") + url.substring(url.lastIndexOf('/') + 1));
        try (InputStream in = new URL(url).openStream()) {
            // An earlier download of the same name is overwritten.
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertTrue(unzip(zip));
    }

    /** Unpacks the zip into the lesson folder as the screens do (ZipFileExtractor); whether that went well. */
    public static boolean unzip(File zip) {
        // Stays null until onFinish reports. The array lets the callback set it.
        Boolean[] result = {null};
        ZipFileExtractor.getLazyInstance().withContext(RuntimeEnvironment.getApplication()).withFileName(zip.getName())
                .unzip(zip.getPath(), new IZipCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int percentDone) {
                    }

                    @Override
                    public void onFinish(boolean success) {
                        result[0] = success;
                    }
                });
        // Idles the main looper up to 15 seconds until onFinish has run.
        Backend.await(() -> result[0] != null);
        return result[0];
    }
}
