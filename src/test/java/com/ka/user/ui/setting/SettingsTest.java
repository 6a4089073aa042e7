/*
 * Robolectric tests of the settings screen: signing out through a confirmation dialog, and the
 * about screen with its agreement links. openSettings opens SetActivity through the router. The
 * tests check UserCache and the started intents, and query the backend directly over HTTP with api
 * to confirm what the server holds.
 */
package com.ka.user.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ka.baselib.entity.AppConfigEntity;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.web.WebH5ViewActivity;
import com.ka.baselib.widget.TipsDialogFragment;
import com.ka.patient.ui.MainActivity;
import com.ka.user.R;
import com.ka.user.ui.login.LoginActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.executor.util.DensityUtils;
import app.router.RouteNavigator;
import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextScreen() {
        // Unlike the other suites, intents with no component are not skipped here.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private SetActivity openSettings() {
        // Moves the clock past the click throttle so the first tap on the new screen counts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RouteNavigator.INSTANCE.navigateToSettings(app);
        return Robolectric.buildActivity(SetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static JsonObject api(String path, String token) throws Exception {
        // A plain GET to the backend's API base. getInputStream throws on an HTTP error status, so
        // an error has to come back as a code inside the JSON body, as with the 10001 below.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().apiBase() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static TipsDialogFragment confirm(SetActivity set) {
        // The logout row only shows the dialog; the idle commits it so it can be found by its tag,
        // and the lookup gives null if no dialog was shown.
        set.viewBinding.llLogout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (TipsDialogFragment) set.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment");
    }

    @Test
    public void signingOutAsksFirstThenEndsTheSessionAndReturnsToSignIn() throws Exception {
        Patient patient = Patient.signIn();
        // The main screen is built so the test can check that signing out finishes it too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SetActivity set = openSettings();

        // Cancel keeps the session and starts nothing.
        confirm(set).viewBinding.cancelText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserCache.INSTANCE.isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());

        confirm(set).viewBinding.okText.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertFalse(UserCache.INSTANCE.isLogin());
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
        // The old token is refused afterwards: the server answers code 10001 for it.
        assertEquals(10001, api("app/user-info", patient.token).get("code").getAsInt());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() throws Exception {
        // Agreement links come from the backend's config, and caching it is what lets the about
        // screen find them.
        AppConfigEntity config = new Gson().fromJson(api("app/config", null).get("data"), AppConfigEntity.class);
        UserCache.INSTANCE.cacheAppConfig(config);
        SetActivity set = openSettings();
        set.viewBinding.llAbout.performClick();
        Intent opened = nextScreen();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();

        assertEquals(app.getString(R.string.text_about_udi_hz), about.viewBinding.tvUpi.getText().toString());
        // Only the end of the version text is fixed; it must end with the app's version name.
        assertTrue(about.viewBinding.tvVision.getText().toString().endsWith("完整版本：V" + DensityUtils.versionName(app)));

        about.viewBinding.btnProtocol.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebH5ViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the link under the "WebH5ViewActivity_data" extra.
        assertEquals(config.getAgreement().getPatientUserServiceAgreement(), web.getStringExtra("WebH5ViewActivity_data"));
        about.viewBinding.btnPolicy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(config.getAgreement().getPatientPrivacyPolicyAgreement(),
                shadowOf(about).getNextStartedActivity().getStringExtra("WebH5ViewActivity_data"));
        // The link points at the local backend, so it comes from its config.
        assertTrue(config.getAgreement().getPatientPrivacyPolicyAgreement().startsWith("http://127.0.0.1:"));
    }
}
