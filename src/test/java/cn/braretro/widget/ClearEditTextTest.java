/*
 * Checks ClearEditText's end drawable: absent without focus, and shown once the field is focused
 * with text. A tap at the field's right edge empties the text and removes the drawable.
 */
package cn.braretro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    /** The report file name field: a clear icon while focused with text; tapping it empties the field. */
    @Test
    public void theClearIconEmptiesTheField() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout content = new LinearLayout(host);
        ClearEditText name = new ClearEditText(host);
        // A fixed width of 600 gives the field a real width after layout, which the touch position
        // below depends on.
        content.addView(name, new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT));
        host.setContentView(content);
        // Idling the main looper lets the layout pass run before widths are read.
        shadowOf(Looper.getMainLooper()).idle();

        name.setText("血常规报告");
        assertNull(name.getCompoundDrawablesRelative()[2]);
        name.requestFocus();
        assertSame(name.clearDrawable, name.getCompoundDrawablesRelative()[2]);

        long now = SystemClock.uptimeMillis();
        // The touch lands 2 px inside the right padding edge, over the end drawable; e.g. width
        // 600 with padding 20 gives x = 578.
        float x = name.getWidth() - name.getPaddingRight() - 2;
        name.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        name.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals("", name.getText().toString());
        assertNull(name.getCompoundDrawablesRelative()[2]);
    }
}
