/*
 * Checks that a BadgeView built for a target view wraps that target in a FrameLayout at the
 * target's place. It also checks how setText and setBadgeBackgroundColor change the badge's text,
 * tag, visibility and background.
 */
package cn.braretro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadgeViewTest {

    /** A count badge over a view: it takes the view's place, shows counts up to 99 and hides at 0. */
    @Test
    public void theBadgeSitsOverItsTargetAndCapsTheCount() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout content = new LinearLayout(host);
        TextView messages = new TextView(host);
        content.addView(new TextView(host));
        content.addView(messages);
        host.setContentView(content);

        // messages is the second child of content. After construction that slot, index 1, holds
        // the FrameLayout with the target first and the badge above it.
        BadgeView badge = new BadgeView(host, null, android.R.attr.textViewStyle, messages, 0);
        FrameLayout wrapper = (FrameLayout) content.getChildAt(1);
        assertSame(messages, wrapper.getChildAt(0));
        assertSame(badge, wrapper.getChildAt(1));

        badge.setText("5");
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.setText("150");
        // 150 exceeds 99, so "99+" is shown while the raw count is kept as the tag.
        assertEquals("99+", badge.getText().toString());
        assertEquals("150", badge.getTag());
        badge.setText("0");
        assertEquals(View.GONE, badge.getVisibility());

        // A missing count hides the badge; a new colour shows at once.
        badge.setText(null);
        assertEquals(View.GONE, badge.getVisibility());
        badge.setBadgeBackgroundColor(Color.BLUE);
        // The background is a ShapeDrawable, so the new colour is read back from its paint.
        assertEquals(Color.BLUE, ((ShapeDrawable) badge.getBackground()).getPaint().getColor());
    }
}
