/*
 * Follows the start from SplashActivity: the protocol dialog, the sign-in or main screen, the
 * update dialogs, and the registration page each step leads to. nextScreen waits until Robolectric
 * has recorded a started activity and then consumes it, so successive calls read successive
 * starts. Each test writes UserCache before building the splash, because that cached state decides
 * the route. Backend.server() and whileDown choose whether the splash can reach the back end.
 */
package com.ka.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import app.navigation2.StepNavigator;
import com.ka.baselib.databinding.DialogProtocolBinding;
import com.ka.baselib.entity.AppConfigEntity;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.entity.UserInfoEntity;
import com.ka.patient.ui.MainActivity;
import com.ka.patient.ui.launch.SplashActivity;
import com.ka.question.ui.QuestionActivity;
import com.ka.user.ui.doctor.DoctorFollowActivity;
import com.ka.user.ui.login.LoginActivity;
import com.ka.user.ui.material.MaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Fragment tag of the protocol dialog.
     */
    private static final String PROTOCOL = "ProtocolDialogFragment";

    private static Intent nextScreen(Activity from) {
        // peekNextStartedActivity leaves the intent queued so the wait can poll, while
        // getNextStartedActivity removes it so the next call sees a later start.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aFirstStartAsksForTheProtocolThenGoesToSignIn() {
        Backend.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog shows up only after the splash's start-up work has run, so the test waits for
        // it.
        Backend.await(() -> splash.getSupportFragmentManager().findFragmentByTag(PROTOCOL) != null);

        DialogProtocolBinding.bind(splash.getSupportFragmentManager().findFragmentByTag(PROTOCOL).requireView())
                .okText.performClick();

        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // Accepting stores the protocol status in UserCache.
        assertEquals(true, UserCache.INSTANCE.getAcceptProtocolStatus());
    }

    @Test
    public void aSignedInRegisteredUserGoesToTheMainScreenWithItsTabs() {
        Backend.server();
        UserCache.INSTANCE.saveAcceptProtocolStatus();
        UserCache.INSTANCE.saveToken("token-of-a-registered-user");
        UserInfoEntity user = new UserInfoEntity();
        // Step 5 is the step that opens MainActivity in the table below.
        user.setStep(5);
        UserCache.INSTANCE.saveUserInfo(user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Two tabs, with the second titled 我的; the pager holds one page per tab.
        assertEquals(2, main.viewBinding.bottomBar.getMenu().size());
        assertEquals("我的", main.viewBinding.bottomBar.getMenu().getItem(1).getTitle().toString());
        assertEquals(2, main.viewBinding.viewPager.getAdapter().getCount());
    }

    @Test
    public void withoutTheServerOnlyACachedConfigLetsTheStartGoOn() {
        Backend.whileDown(() -> {
            SplashActivity bare = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Three seconds pass with no server and no cached config, and no protocol dialog ever
            // appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(bare.getSupportFragmentManager().findFragmentByTag(PROTOCOL));

            // Even an empty AppConfigEntity in the cache is enough for the start to go on offline.
            UserCache.INSTANCE.cacheAppConfig(new AppConfigEntity());
            SplashActivity cached = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Backend.await(() -> cached.getSupportFragmentManager().findFragmentByTag(PROTOCOL) != null);
        });
    }

    @Test
    public void anOptionalUpdateMayBeDeclinedAForcedOneMayNot() {
        UserCache.INSTANCE.saveAcceptProtocolStatus();
        try {
            // Release 2 brings the dialog that may be declined, and release 3 brings the forced
            // one, as the assertions show.
            Backend.server().releaseVersion(2, "1.1.0", 2);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
            // Declining the optional update lets the start go on to sign-in.
            optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());

            // Cleared so that the dialog read next is the one from the new release.
            ShadowAlertDialog.reset();
            Backend.server().releaseVersion(3, "1.2.0", 1);
            Robolectric.buildActivity(SplashActivity.class).setup();
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(forced.getButton(DialogInterface.BUTTON_POSITIVE));
            // The negative button is either missing or hidden.
            assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE) != null
                    && forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
            assertFalse(shadowOf(forced).isCancelable());
        } finally {
            // Release 1.0.0 is set back even when an assertion fails, so later tests see no
            // pending update.
            Backend.server().releaseVersion(1, "1.0.0", 0);
        }
    }

    @Test
    public void eachRegistrationStepOpensItsPage() {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Steps 0 to 2 open MaterialActivity, step 3 the doctor follow page, step 4 the
        // questionnaire, and step 5 the main screen.
        Class<?>[] expected = {MaterialActivity.class, MaterialActivity.class, MaterialActivity.class,
                DoctorFollowActivity.class, QuestionActivity.class, MainActivity.class};
        for (int step = 0; step < expected.length; step++) {
            // Cleared on every step so that nextScreen reads only this step's start.
            shadowOf(host).clearNextStartedActivities();
            StepNavigator.INSTANCE.navigateForPatient(host, step);
            assertEquals("step " + step, expected[step].getName(), nextScreen(host).getComponent().getClassName());
        }
    }

    @Test
    public void aRegistrationLeftMidwayRestartsWhereItStands() {
        UserCache.INSTANCE.saveAcceptProtocolStatus();
        Patient patient = Patient.signIn();
        // A cached step 0 (registration not started) is unfinished too: the user is asked for.
        UserInfoEntity notStarted = UserCache.INSTANCE.getUserInfo();
        notStarted.setStep(0);
        UserCache.INSTANCE.saveUserInfo(notStarted);
        SplashActivity fresh = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MaterialActivity.class.getName(), nextScreen(fresh).getComponent().getClassName());

        // Posting the user's details moves the server-side step on, so the next splash opens
        // DoctorFollowActivity.
        patient.post("app/user-info/update", "{\"name\":\"张三\",\"gender\":\"male\",\"birthday\":\"1985-07-15\",\"target\":1}");
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(DoctorFollowActivity.class.getName(), nextScreen(later).getComponent().getClassName());

        // Without the server, the cached user's step picks the page.
        Backend.whileDown(() -> {
            SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The cached step from the previous start still leads to DoctorFollowActivity.
            assertEquals(DoctorFollowActivity.class.getName(), nextScreen(offline).getComponent().getClassName());
        });
    }
}
