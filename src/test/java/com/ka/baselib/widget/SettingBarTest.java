/*
 * Checks the SettingBar row widget under Robolectric. A row built from an attribute set shows its
 * title and content texts. Taps on its btn view reach the listener until setCanClick(false). The
 * red dot can be made visible. A row made with only a context still has the content view that its
 * setters write to.
 */
package com.ka.baselib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ka.baselib.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingBarTest {

    /** A row of the mine page: texts from the layout, taps reach its listener unless clicks are off. */
    @Test
    public void theRowShowsItsTextsAndReportsTaps() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingBar bar = new SettingBar(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "基本信息")
                .addAttribute(R.attr.contentStr, "未填写")
                .build());
        host.setContentView(bar);
        // Idling the main looper for two seconds runs anything the row posted while it was
        // attached, so the texts are read only after the row has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("基本信息", ((TextView) bar.findViewById(R.id.title)).getText().toString());
        assertEquals("未填写", ((TextView) bar.findViewById(R.id.content)).getText().toString());

        AtomicInteger taps = new AtomicInteger();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        // The AtomicInteger gives the lambda a counter it can change.
        bar.setOnSettingBarClickListener(v -> {
            taps.incrementAndGet();
            return Unit.INSTANCE;
        });
        bar.findViewById(R.id.btn).performClick();
        assertEquals(1, taps.get());
        bar.setCanClick(false);
        // Settles again after clicks are switched off. The count staying at 1 after the next tap
        // shows that the tap was not delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bar.findViewById(R.id.btn).performClick();
        assertEquals(1, taps.get());

        bar.setRedDotVisible(true);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.dot).getVisibility());

        // A row made in code has the same views for its setters.
        SettingBar plain = new SettingBar(host);
        plain.setBarContent("已填写");
        assertEquals("已填写", ((TextView) plain.findViewById(R.id.content)).getText().toString());
    }
}
