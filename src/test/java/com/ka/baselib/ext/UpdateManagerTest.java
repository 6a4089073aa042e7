/*
 * Drives the app-update flow end to end against the local test backend. The splash screen is
 * started first. The test then builds a version record by hand, pointing its download URL at a
 * page that the same backend serves. It checks that startUpdate shows the offer dialog and stores
 * the version code. It then checks that accepting the offer writes exactly the served bytes into a
 * versioned apk file in the cache directory.
 */
package com.ka.baselib.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ka.baselib.entity.UserCache;
import com.ka.baselib.entity.VersionEntity;
import com.ka.patient.ui.launch.SplashActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /** A newer version found by the splash screen: the dialog, then the apk downloaded from the version's URL. */
    @Test
    public void aNewerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        Backend.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the protocol dialog appears, so the splash screen's own startup has run
        // before the update is started over it.
        Backend.await(() -> splash.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment") != null);

        // The download target is a static page on the same backend, read here once so the
        // downloaded file can later be compared with it byte for byte.
        String url = Backend.server().apiBase().replace("/api/patient/", "/pages/download.html");
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        VersionEntity version = new VersionEntity();
        version.setLatestVersion("2.0.0");
        version.setLatestVersionCode(2);
        version.setDownloadUrl(url);
        version.setForceUpGrade(0);
        version.setMessage("修复已知问题");
        // With no size set, the offer dialog must still build its title and message.
        version.setApkSize(null);
        splash.startUpdate(version);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v2.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        // The version code is stored as soon as the offer is shown, before any button is pressed.
        assertEquals(Integer.valueOf(2), UserCache.INSTANCE.getVersionCode());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在后台下载新版本…", ShadowToast.getTextOfLatestToast());
        // The expected name joins "ka-release_", the version string and ".apk", so version "2.0.0"
        // gives ka-release_2.0.0.apk. The test looks in the external cache when there is one,
        // otherwise in the internal cache.
        File apk = new File(splash.getExternalCacheDir() != null ? splash.getExternalCacheDir() : splash.getCacheDir(), "ka-release_2.0.0.apk");
        // The download runs in the background, so the test polls until the file has reached the
        // served length before comparing contents.
        Backend.await(() -> apk.length() == served.length);
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(apk.toPath()));
    }
}
