/*
 * Checks that throttleClicks drops clicks arriving within the window of the last accepted one, and
 * lets one through once the clock passes that window.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ThrottleClicksTest {

    @Test
    public void clicksInsideTheWindowAreDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        // Moves the clock past a one-second window measured from zero before the first click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        ThrottleKt.throttleClicks(view, 1, v -> {
            clicks.incrementAndGet();
            return Unit.INSTANCE;
        });

        view.performClick();
        view.performClick();
        assertEquals(1, clicks.get());

        // 1001 ms is just past the one-second window measured from the first accepted click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        view.performClick();
        assertEquals(2, clicks.get());
    }
}
