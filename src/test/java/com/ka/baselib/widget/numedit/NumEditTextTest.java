/*
 * Drives the NumEditText +/- counter through its plus view, its reduce view and its text field.
 * Every listener callback is recorded in one list, so both the order and the timing of onPlus,
 * onReduce and onCountChanged can be checked. onPlus arrives at once on a tap. onCountChanged
 * comes only after the delay set by setDelayTimes, which the test passes by advancing the main
 * looper.
 */
package com.ka.baselib.widget.numedit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumEditTextTest {

    /** The +/- counter: counts 0..99, hides the field at 0, and reports the count after its delay. */
    @Test
    public void theCounterStaysWithinItsBoundsAndReportsLate() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NumEditText counter = new NumEditText(host, Robolectric.buildAttributeSet().build());
        host.setContentView(counter);
        List<String> events = new ArrayList<>();
        // With a 500 ms delay, each 600 ms idle below is long enough for the pending count report
        // to be delivered.
        counter.setDelayTimes(500);
        counter.setOnOperationListener(new NumEditText.OnOperationListener() {
            @Override
            public void onCountChanged(int goodsCount) {
                events.add("changed " + goodsCount);
            }

            @Override
            public void onPlus(View view, int goodsCount) {
                events.add("plus " + goodsCount);
            }

            @Override
            public void onReduce(View view, int goodsCount) {
                events.add("reduce " + goodsCount);
            }
        });
        assertEquals(View.GONE, counter.getEtCount().getVisibility());

        counter.getIvPlusView().performClick();
        assertEquals("1", counter.getText());
        assertEquals(View.VISIBLE, counter.getEtCount().getVisibility());
        // Right after the tap only the plus callback is recorded, because the change report is
        // still waiting on its delay.
        assertEquals(Arrays.asList("plus 1"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("plus 1", "changed 1"), events);

        counter.getIvReduceView().performClick();
        assertEquals("0", counter.getText());
        assertEquals(View.GONE, counter.getIvReduceView().getVisibility());

        // Starting from 99, the next plus tap must leave the count at 99 and show the limit toast
        // instead.
        counter.setDefaultCount(99);
        counter.getIvPlusView().performClick();
        assertEquals("99", counter.getText());
        assertEquals("购买数量不能超过99", ShadowToast.getTextOfLatestToast());

        // A typed count above the maximum is taken as the maximum.
        events.clear();
        // Typing 150 goes through the field's text-change path rather than a button. After the
        // delay the text reads 99, and exactly one change report of 99 is expected, with no plus
        // or reduce entry.
        counter.getEtCount().setText("150");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("99", counter.getText());
        assertEquals(Arrays.asList("changed 99"), events);
    }
}
