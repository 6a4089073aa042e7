/*
 * Covers the online evaluation. pick routes to the tile screen, taps one of three tiles, waits for
 * the sub-test list's video resources and taps a row, and video builds the evaluation player from
 * the intent that was started. The heart test reaches the player through the device screen and a
 * connect event. The grip test goes straight to the player and takes its value from the grip entry
 * screen. Both end on the result screen built from the next intent, and the players are released
 * after each test.
 */
package com.ka.motion.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MotionScreens.idle;
import static testing.MotionScreens.layout;
import static testing.MotionScreens.next;
import static testing.MotionScreens.tap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.router.RouteNavigator;
import cn.jzvd.Jzvd;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ka.baselib.ext.LiveEventBusKey;
import com.ka.ble.ui.DeviceActivity;
import com.ka.motion.databinding.ActivityMotionVideoFirstBinding;
import com.ka.motion.ui.MotionGripTestActivity;
import com.ka.motion.ui.MotionVideoEvaluateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;
import testing.Patient;

/** The online evaluation from home: a tile, its sub-tests, the clips, one test and its result. */
@RunWith(RobolectricTestRunner.class)
public class OnlineEvaluationTest {

    @Before
    public void signIn() {
        Patient.signIn();
    }

    @After
    public void release() {
        Jzvd.releaseAllVideos();
    }

    /** Opens the evaluation, taps the tile and then the sub-test at row; the clips are downloaded on the way. */
    private static void pick(int tile, int row, int rows) {
        RouteNavigator.INSTANCE.navigateToOnlineEvaluate(RuntimeEnvironment.getApplication());
        OnlineEstimationActivity tiles = Robolectric.buildActivity(OnlineEstimationActivity.class, next(OnlineEstimationActivity.class)).setup().get();
        // The tile index picks heart, strength or suppleness in that order; any index outside 0 to
        // 2 throws.
        tap(new View[]{tiles.viewBinding.llHeart, tiles.viewBinding.llStrength, tiles.viewBinding.llSuppleness}[tile]);
        OnlineTestActivity list = Robolectric.buildActivity(OnlineTestActivity.class, next(OnlineTestActivity.class)).setup().get();
        // Rows are tapped only after the video resources have arrived, so the test waits for them.
        Backend.await(() -> list.viewModel.getVideoRes().getValue() != null);
        RecyclerView subTests = list.viewBinding.recyclerView;
        layout(subTests);
        // Checking the row count first catches a wrong tile before an unrelated row is tapped.
        assertEquals(rows, subTests.getAdapter().getItemCount());
        tap(subTests.getChildAt(row));
    }

    private static MotionVideoEvaluateActivity video() {
        MotionVideoEvaluateActivity test = Robolectric.buildActivity(MotionVideoEvaluateActivity.class, next(MotionVideoEvaluateActivity.class)).setup().get();
        // Lets the player load its first clip before the caller taps it.
        idle(600);
        return test;
    }

    @Test
    public void theRestingHeartRateIsMeasuredAndShownAsANumber() {
        // The heart tile lists two sub-tests, and the first one is picked.
        pick(0, 0, 2);
        // The default of true makes a missing extra fail, so only an explicit false passes.
        assertFalse(next(DeviceActivity.class).getBooleanExtra("KEY_BOOLEAN", true));
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_CONNECT_SUC(), Boolean.class).post(true);
        MotionVideoEvaluateActivity test = video();
        ActivityMotionVideoFirstBinding v = test.viewBinding;
        tap(v.llStartTest);
        v.videoPlayer.onCompletion();
        assertEquals(View.VISIBLE, v.llHeart.getVisibility());
        for (int bpm : new int[]{66, 70, 74}) {
            LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_HEART_RATE(), Integer.class).post(bpm);
        }
        v.videoPlayer.onCompletion();
        OnlineTestSucActivity result = Robolectric.buildActivity(OnlineTestSucActivity.class, next(OnlineTestSucActivity.class)).setup().get();
        // The clip's completion closes the player and opens the result.
        assertTrue(test.isFinishing());
        // 70 is the mean of 66, 70 and 74 (210/3).
        assertEquals("70", result.viewBinding.tvHeart.getText().toString());
        assertEquals("心率(次/分钟)", result.viewBinding.tvLevel.getText().toString());
        // The heart result shows a number with its unit and hides the icon.
        assertEquals(View.GONE, result.viewBinding.ivIcon.getVisibility());
    }

    @Test
    public void theGripIsTypedInAndItsLevelShown() {
        // The strength tile lists a single sub-test.
        pick(1, 0, 1);
        MotionVideoEvaluateActivity test = video();
        tap(test.viewBinding.llRecord);
        MotionGripTestActivity grip = Robolectric.buildActivity(MotionGripTestActivity.class, next(MotionGripTestActivity.class)).setup().get();
        // Only the right hand is entered, and the left field stays empty. OK still leads on to the
        // result.
        grip.viewBinding.tvRight.setText("35");
        idle(100);
        tap(grip.viewBinding.btnOk);
        OnlineTestSucActivity result = Robolectric.buildActivity(OnlineTestSucActivity.class, next(OnlineTestSucActivity.class)).setup().get();
        // The level and description shown here follow from a grip of 35.
        assertEquals("你太优秀啦", result.viewBinding.tvLevel.getText().toString());
        assertTrue(result.viewBinding.tvDes.getText().toString().startsWith("握力出奇迹"));
    }
}
