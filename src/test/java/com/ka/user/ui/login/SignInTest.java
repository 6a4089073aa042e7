/*
 * Robolectric tests of signing in with an SMS code: the phone form enables its button, the app
 * asks the local backend for a code, and the test reads that code from what the backend prints to
 * System.out while the request runs. Typing the code on the code screen signs the user into
 * UserCache and starts registration. Started intents are taken in order from the shadow
 * application's queue, so each test must consume or clear them before asserting that nothing else
 * was started. The main looper only runs when idled by hand, so every click that posts work is
 * followed by an idle or an await.
 */
package com.ka.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ka.baselib.entity.UserCache;
import com.ka.user.databinding.FragmentOtherLoginBinding;
import com.ka.user.ui.login.fragment.OtherLoginFragment;
import com.ka.user.ui.material.MaterialActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.router.RouteNavigator;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Exactly four digits; used to check the shape of a code the resend produced.
     */
    private static final Pattern CODE = Pattern.compile("\\d{4}");

    /**
     * Always 11 digits: "137" plus the random number zero-padded to eight places, so 42 gives
     * "13700000042". A fresh number each run makes the backend treat it as a new account, which
     * the step-1 assertion relies on.
     */
    private static String newPhone() {
        return String.format("137%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    /** The next screen started (the system's permission requests are passed over). */
    private static Intent nextScreen() {
        // Loops until an intent naming a component is queued; implicit intents with no component
        // are popped and dropped, and the wait starts again, so this never returns null.
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next.getComponent() != null) {
                return next;
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code screen as OtherLoginFragment opens it for phone. */
    private static LoginCodeActivity codeScreen(String phone) {
        // A bare host activity lets LoginCodeActivity.Companion.start queue the same intent the
        // form would, extras included.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginCodeActivity.Companion.start(host, phone);
        // Building the screen from that exact intent is what hands it the phone number.
        LoginCodeActivity screen = Robolectric.buildActivity(LoginCodeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        // Clears anything the screen started on creation, so later checks for "no started
        // activity" see only what the test triggered.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return screen;
    }

    @Test
    public void aPatientSignsInWithTheSmsCodeAndStartsRegistration() {
        Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        // With no SIM the carrier's one-key sign-in cannot run, which leaves the form as the way
        // in and produces the toast checked below.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        RouteNavigator.INSTANCE.navigateToLogin(app);
        // The login screen is built from the intent navigateToLogin queued, so it opens as the
        // router opens it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The carrier's one-key sign-in is refused here (no SIM), and says why.
        assertEquals("未检测到SIM卡", ShadowToast.getTextOfLatestToast());

        // The phone form lives in the login screen's content container.
        OtherLoginFragment other = (OtherLoginFragment) login.getSupportFragmentManager().findFragmentById(login.viewBinding.content.getId());
        FragmentOtherLoginBinding form = other.viewBinding;
        String phone = newPhone();
        form.etPhone.setText(phone);
        // The button needs both 11 digits and the ticked agreement; see
        // theCodeIsRequestedOnlyForElevenDigitsWithTheAgreement.
        form.checkbox.setChecked(true);
        idle();
        assertTrue(form.btnGetCode.isEnabled());
        // The await inside the captured action keeps System.out redirected until the code screen
        // has been started, so the code printed during the request falls inside the capture.
        String code = printedCode(phone, () -> {
            form.btnGetCode.performClick();
            Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        });

        Intent codeIntent = nextScreen();
        assertEquals(LoginCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        LoginCodeActivity codeScreen = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent).setup().get();
        assertEquals("已发送验证码至手机" + phone, codeScreen.viewBinding.tvTips.getText().toString());
        // No button is pressed: the screen acts once the entered text is a full code.
        codeScreen.viewBinding.editCode.setText(code);

        Intent material = nextScreen();
        assertEquals(MaterialActivity.class.getName(), material.getComponent().getClassName());
        assertTrue(UserCache.INSTANCE.isLogin());
        assertEquals(phone, UserCache.INSTANCE.getUserInfo().getPhone());
        // Step 1 is the first registration step, as expected for the fresh number.
        assertEquals(1, (int) UserCache.INSTANCE.getUserInfo().getStep());
        assertTrue(codeScreen.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndSignsNobodyIn() {
        Backend.server();
        // UserCache is a singleton that can keep a session from an earlier test, so it is cleared
        // to make the isLogin check below mean something.
        UserCache.INSTANCE.logout();
        String phone = newPhone();
        LoginCodeActivity codeScreen = codeScreen(phone);
        String code = printedCode(phone, () -> {
            // The code screen's own resend, once its countdown is over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            codeScreen.viewBinding.tvTimer.performClick();
            // The timer shows "(Ns)" again only after the resend has been made, which marks the
            // request as done.
            Backend.await(() -> codeScreen.viewBinding.tvTimer.getText().toString().endsWith("s)"));
        });

        // Picks a code that differs from the real one: if the real code is "1234", "4321" is used.
        String wrong = code.equals("1234") ? "4321" : "1234";
        codeScreen.viewBinding.editCode.setText(wrong);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserCache.INSTANCE.isLogin());
        // Nothing was started and the screen stays open, so the user can try again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(codeScreen.isFinishing());
    }

    @Test
    public void theCodeIsRequestedOnlyForElevenDigitsWithTheAgreement() {
        // No backend is needed here; only the form's own rules are exercised.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OtherLoginFragment other = (OtherLoginFragment) login.getSupportFragmentManager().findFragmentById(login.viewBinding.content.getId());
        FragmentOtherLoginBinding form = other.viewBinding;

        // Ten digits keep the button disabled even with the agreement ticked.
        form.etPhone.setText("1380013800");
        form.checkbox.setChecked(true);
        idle();
        assertFalse(form.btnGetCode.isEnabled());
        // Surrounding spaces are ignored: the trimmed text has 11 digits, which enables the
        // button.
        form.etPhone.setText(" 13800138000 ");
        idle();
        assertTrue(form.btnGetCode.isEnabled());
        form.checkbox.setChecked(false);
        idle();
        assertFalse(form.btnGetCode.isEnabled());

        // Clearing the field empties it and disables the button again.
        form.ivClear.performClick();
        idle();
        assertEquals("", form.etPhone.getText().toString());
        assertFalse(form.btnGetCode.isEnabled());
    }

    @Test
    public void theResendWaitsForTheCountdown() {
        Backend.server();
        String phone = newPhone();
        LoginCodeActivity codeScreen = codeScreen(phone);
        // After one second the countdown shows a two-digit value starting with 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(codeScreen.viewBinding.tvTimer.getText().toString().matches("重新获取\\(5\\ds\\)"));

        // A tap while counting down clears the field and sends nothing.
        codeScreen.viewBinding.editCode.setText("12");
        // A 500 ms idle gives any queued request time to start, so the missing phone number in the
        // output shows that nothing was sent.
        String printed = printedDuring(() -> {
            codeScreen.viewBinding.tvTimer.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        });
        assertEquals("", codeScreen.viewBinding.editCode.getText().toString());
        assertFalse(printed.contains(phone));

        // With the second already passed this totals 61 seconds, past the countdown, and the timer
        // falls back to its plain label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", codeScreen.viewBinding.tvTimer.getText().toString());
        String code = printedCode(phone, () -> {
            codeScreen.viewBinding.tvTimer.performClick();
            Backend.await(() -> codeScreen.viewBinding.tvTimer.getText().toString().endsWith("s)"));
        });
        assertTrue(CODE.matcher(code).matches());
    }

    /** The SMS inbox of the device, holding one newest message. */
    public static class Inbox extends ContentProvider {
        static long id = 1;
        static String body = "";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row has only the "_id" and "body" columns.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "body"});
            cursor.addRow(new Object[] {id, body});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void receiveSms(LoginCodeActivity screen, long id, String body) {
        Inbox.id = id;
        Inbox.body = body;
        screen.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCodeOfAnSmsFromTheServiceIsCopiedForPasting() {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        // This message already exists when the screen opens, so it sets the starting point the
        // screen compares new messages against.
        Inbox.id = 1;
        Inbox.body = "【康爱】您的验证码是1111";
        Application app = RuntimeEnvironment.getApplication();
        // The screen reads the inbox only with both SMS permissions granted.
        shadowOf(app).grantPermissions("android.permission.READ_SMS", "android.permission.RECEIVE_SMS");
        LoginCodeActivity screen = codeScreen("13800138000");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // A known clip makes an untouched clipboard detectable.
        clipboard.setPrimaryClip(ClipData.newPlainText("before", "none"));

        // Another sender's message, and the message already there when the screen opened, are left alone.
        receiveSms(screen, 1, "【康爱】您的验证码是1111");
        receiveSms(screen, 2, "【别家】您的验证码是2222");
        assertEquals("none", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A newer id with the service's prefix: only the four digits are copied, not the text that
        // follows them.
        receiveSms(screen, 3, "【康爱】您的验证码是4821，5分钟内有效");
        assertEquals("4821", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** What the stand-in (and anything else) prints while action runs. */
    private static String printedDuring(Runnable action) {
        // Swaps System.out for an auto-flushing buffer. The finally block puts the console back
        // even if the action throws, so later tests still print normally. The buffer is decoded
        // with the platform charset.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    /** The SMS code the stand-in prints for phone while action runs (the action makes the app ask for it). */
    private static String printedCode(String phone, Runnable action) {
        // The phone number is digits only, so it needs no regex escaping. find takes the first
        // match, and the assertion names the phone number when no code was printed.
        Matcher code = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(printedDuring(action));
        assertTrue("no code was sent to " + phone, code.find());
        return code.group(1);
    }
}
