/*
 * Checks BaseKAApplication.initFloatWindow: the window tagged "debug_button" shows and passes taps
 * to the given callback. It reports its open state as true on show and false on destroy.
 */
package com.ka.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /** The app's floating button: shown over the app, a tap reaches the caller, open state reported. */
    @Test
    public void theFloatingButtonShowsAndReportsTaps() {
        BaseKAApplication app = (BaseKAApplication) RuntimeEnvironment.getApplication();
        List<View> taps = new ArrayList<>();
        List<Boolean> open = new ArrayList<>();
        // The last two arguments collect the tapped view and each open-state change, in order.
        app.initFloatWindow(app, "debug_button", taps::add, open::add);

        IFloatWindow window = FloatWindow.get("debug_button");
        assertTrue(window.isShowing());
        assertEquals(Arrays.asList(true), open);
        window.getView().performClick();
        assertEquals(1, taps.size());
        assertSame(window.getView(), taps.get(0));

        // Destroying by tag adds false after the earlier true, so there is exactly one report per
        // change.
        FloatWindow.destroy("debug_button");
        assertEquals(Arrays.asList(true, false), open);
    }
}
