/*
 * Drives the app from its launcher through at most five screens. Each screen is printed and
 * captured, and each dialog on it is captured and then confirmed. The main looper then runs until
 * the screen queues another activity start, and that intent is built into the next screen. The run
 * ends when a screen starts nothing within its wait, or after the fifth screen.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ka.baselib.databinding.DialogProtocolBinding;
import com.ka.patient.ui.launch.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.Backend;

/**
 * Starts the program: the back-end stand-in, then the launcher activity with the real application,
 * following each screen it opens. Prints every screen's visible texts and writes a screenshot of each
 * to target/screens. Not a test: it asserts nothing (run it as the README says).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartProgram {

    @Test
    public void run() throws IOException {
        // Touching Backend starts the server and sets api.host before the launcher is built.
        System.out.println("Back end: " + Backend.server().apiBase());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int shown = 1; screen != null && shown <= 5; shown++) {
            Backend.await(() -> true);
            show(screen, shown);
            for (DialogFragment dialog : dialogs(screen)) {
                // A dialog's file takes the screen's class name plus -dialog and the screen's step
                // number, e.g. 1-SplashActivity-dialog.png.
                show(dialog.getDialog().getWindow().getDecorView(), screen.getClass().getSimpleName() + "-dialog", shown);
                // The protocol is accepted, as a new user would.
                DialogProtocolBinding.bind(dialog.requireView()).okText.performClick();
            }
            // Waits a few seconds for the screen to open another; one that waits for the user ends the run.
            for (int i = 0; i < 200 && shadowOf(screen).peekNextStartedActivity() == null && !screen.isFinishing(); i++) {
                Backend.await(() -> true);
                // Each round advances the looper 25 ms, so 200 rounds give about 5 seconds of
                // looper time.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            }
            // This takes the intent off the queue, unlike the peek in the wait loop.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The intent is passed to the controller, so the next screen gets its extras.
            screen = next == null ? null : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    /**
     * Only a FragmentActivity is searched, and a dialog fragment counts only once its dialog
     * exists, so show can reach its window.
     */
    private static java.util.List<DialogFragment> dialogs(Activity screen) {
        java.util.List<DialogFragment> found = new java.util.ArrayList<>();
        if (screen instanceof FragmentActivity) {
            for (Object f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    found.add((DialogFragment) f);
                }
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded ends the run.
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity screen, int index) throws IOException {
        show(screen.getWindow().getDecorView(), screen.getClass().getSimpleName(), index);
    }

    private static void show(View root, String name, int index) throws IOException {
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + ":" + texts);
        // A view not yet laid out has width or height 0, which createBitmap refuses, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, e.g. 2-MainActivity.png for the second
        // screen. mkdirs creates the folder on first use.
        File file = new File("target/screens/" + index + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view drops its whole subtree, so none of its texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
