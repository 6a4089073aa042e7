/*
 * Places a text view 40 px from the left and 400 px down in an activity's content, then shows
 * PasteDialog for it. It reads the dialog window's layout params to check where the window sits
 * relative to the anchor.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasteDialogTest {

    /** The paste bubble sits under its anchor; tapping it pastes once and closes it. */
    @Test
    public void theBubbleSitsUnderItsAnchorAndPastesOnce() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        TextView anchor = new TextView(host);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(300, 100);
        lp.topMargin = 400;
        lp.leftMargin = 40;
        content.addView(anchor, lp);
        host.setContentView(content);
        // Idling runs the layout, so the anchor's window location is known.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        // The window location includes whatever lies above the content view, so only a lower bound
        // on y holds.
        assertTrue(at[1] >= 400);

        AtomicInteger pastes = new AtomicInteger();
        PasteDialog dialog = new PasteDialog(host, anchor);
        dialog.setClickListener(() -> {
            pastes.incrementAndGet();
            // The listener is a Kotlin function and must return Unit.
            return Unit.INSTANCE;
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With START|TOP gravity, x and y are offsets from the top-left. x is the anchor's left,
        // and y is 65 below its top.
        assertEquals(at[0], params.x);
        assertEquals(at[1] + 65, params.y);
        assertEquals(Gravity.START | Gravity.TOP, params.gravity);
        TextView paste = dialog.findViewById(com.kenny.separatededittext.R.id.text);
        assertEquals("粘贴", paste.getText().toString());

        paste.performClick();
        assertEquals(1, pastes.get());
        assertFalse(dialog.isShowing());
    }
}
