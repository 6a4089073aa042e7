/*
 * Walks the sport test through the risk tips, the guide that loads test data and clips, the device
 * step, and MotionFirstVideoActivity. getCurrentCode identifies the current item, and player
 * completions, taps and heart rates posted on LiveEventBus move it along. RxJava computation
 * timers run on a TestScheduler and IO runs on trampoline; both are installed before each test and
 * reset after it. Each item moves on only after its upload, so the test waits for the next code
 * before driving it. The grip entry screen's confirmation ends the test, opening the report page
 * and then the main screen.
 */
package com.ka.motion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MotionScreens.idle;
import static testing.MotionScreens.layout;
import static testing.MotionScreens.next;
import static testing.MotionScreens.page;
import static testing.MotionScreens.tap;
import static testing.MotionScreens.tips;

import android.app.Application;
import android.view.View;

import app.router.RouteNavigator;
import cn.jzvd.Jzvd;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ka.baselib.ext.LiveEventBusKey;
import com.ka.baselib.web.WebViewActivity;
import com.ka.ble.ui.DeviceActivity;
import com.ka.motion.R;
import com.ka.motion.databinding.ActivityMotionVideoFirstBinding;
import com.ka.patient.ui.MainActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.MotionScreens;
import testing.Patient;

/** The sport test after the questionnaire: risk tips, the guide with its clip download, the test items, the report. */
@RunWith(RobolectricTestRunner.class)
public class SportTestPathTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void testClock() {
        // Must be installed before the activities are built, so their timers use this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void release() {
        RxJavaPlugins.reset();
        Jzvd.releaseAllVideos();
    }

    private static void heartRate(int bpm) {
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_HEART_RATE(), Integer.class).post(bpm);
    }

    /** Starts the current heart-rate item and plays its countdown to the action clip. */
    private void startHeartItem(ActivityMotionVideoFirstBinding v, String time) {
        // The tap starts the item's countdown clip, and the completion below ends it.
        tap(v.llStartTest);
        v.videoPlayer.onCompletion();
        assertEquals(View.VISIBLE, v.llHeart.getVisibility());
        assertEquals(time, v.tvTime.getText().toString());
    }

    @Test
    public void everyItemIsPlayedAndUploadedAndTheReportFollows() throws Exception {
        Patient.signIn();
        RouteNavigator.INSTANCE.navigateToRiskAssessment(app);
        MotionRiskTipsActivity risk = Robolectric.buildActivity(MotionRiskTipsActivity.class, next(MotionRiskTipsActivity.class)).setup().get();
        assertFalse(risk.viewBinding.btnOk.isEnabled());
        risk.viewBinding.checkbox.setChecked(true);
        tap(risk.viewBinding.btnOk);
        MotionTestGuideActivity guide = Robolectric.buildActivity(MotionTestGuideActivity.class, next(MotionTestGuideActivity.class)).setup().get();
        assertTrue(risk.isFinishing());
        testing.Backend.await(() -> guide.viewModel.getMotionData().getValue() != null && guide.viewModel.getVideoRes().getValue() != null);
        tap(guide.viewBinding.btnOk);
        assertFalse(next(DeviceActivity.class).getBooleanExtra("KEY_BOOLEAN", true));
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_CONNECT_SUC(), Boolean.class).post(true);
        MotionFirstVideoActivity test = Robolectric.buildActivity(MotionFirstVideoActivity.class, next(MotionFirstVideoActivity.class)).setup().get();
        ActivityMotionVideoFirstBinding v = test.viewBinding;
        idle(600);

        // The first item is the resting heart rate.
        assertEquals("quietHeartRate", test.getCurrentCode());
        startHeartItem(v, "01:00");
        // One second on the test clock counts the 01:00 timer down to 00:59.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(10);
        assertEquals("00:59", v.tvTime.getText().toString());
        // The report later shows 80 for this item, the mean of 70 and 90.
        heartRate(70);
        heartRate(90);
        v.videoPlayer.onCompletion();
        // Ending the item's clip uploads the result, and the code changes only after that, so the
        // test waits for it.
        testing.Backend.await(() -> "stepTest".equals(test.getCurrentCode()));
        startHeartItem(v, "03:00");
        heartRate(120);
        heartRate(140);
        v.videoPlayer.onCompletion();
        testing.Backend.await(() -> "leftLimbFlexibility".equals(test.getCurrentCode()));

        // Back from the flexibility choice, which pauses the clip, the step test counts heart rates again.
        tap(v.llStartTest);
        v.videoPlayer.onCompletion();
        // Two completions end the countdown and the flexibility clip, after which the record panel
        // shows.
        v.videoPlayer.onCompletion();
        assertEquals(View.VISIBLE, v.llRecordContent.getVisibility());
        tap(v.videoPlayer.ivBack);
        // Back from the player asks for confirmation, and okText returns to the step test, which
        // then has to run again.
        tap(tips(test).okText);
        assertEquals("stepTest", test.getCurrentCode());
        startHeartItem(v, "03:00");
        heartRate(120);
        // The fresh reading is displayed, so heart rates count again after the return.
        assertEquals("120", v.tvHeartNum.getText().toString());
        heartRate(140);
        v.videoPlayer.onCompletion();
        testing.Backend.await(() -> "leftLimbFlexibility".equals(test.getCurrentCode()));

        // Flexibility: the choice is asked when the clip ends, or sooner from the record button.
        tap(v.llStartTest);
        v.videoPlayer.onCompletion();
        v.videoPlayer.onCompletion();
        assertEquals(View.VISIBLE, v.llRecordContent.getVisibility());
        tap(v.btnOk);
        // OK without a chosen value only shows a toast and stays on the item.
        assertEquals("请选择一个值", ShadowToast.getTextOfLatestToast());
        layout(v.recyclerView);
        tap(v.recyclerView.getChildAt(1));
        tap(v.btnOk);
        testing.Backend.await(() -> "rightLimbFlexibility".equals(test.getCurrentCode()));
        tap(v.llStartTest);
        v.videoPlayer.onCompletion();
        // The record button opens the choice before the clip ends, so only the countdown
        // completion is needed here.
        tap(v.llRecord);
        layout(v.recyclerView);
        tap(v.recyclerView.getChildAt(0));
        tap(v.btnOk);
        testing.Backend.await(() -> "handgripTest".equals(test.getCurrentCode()));

        // For the grip item the record button is tapped directly, and it opens the grip entry
        // screen.
        tap(v.llRecord);
        MotionGripTestActivity grip = Robolectric.buildActivity(MotionGripTestActivity.class, next(MotionGripTestActivity.class)).setup().get();
        grip.viewBinding.tvLeft.setText("0");
        idle(100);
        // Entering 0 clears the field and leaves OK disabled, so zero never counts as a grip
        // value. Each idle lets the text change be handled.
        assertEquals("", grip.viewBinding.tvLeft.getText().toString());
        assertFalse(grip.viewBinding.btnOk.isEnabled());
        grip.viewBinding.tvLeft.setText("28");
        idle(100);
        tap(grip.viewBinding.btnOk);
        assertTrue(grip.isFinishing());
        String report = page(next(WebViewActivity.class));
        // After the report, the main screen is started too.
        next(MainActivity.class);
        assertTrue(test.isFinishing());
        for (String item : new String[]{"安静心率测试: 80 次/分钟", "三分钟台阶测试: 正常", "左侧灵活度: 正常", "右侧灵活度: 优秀", "握力测试: 正常"}) {
            assertTrue(report, report.contains(item));
        }
    }

    /** A patient's sport test opened on its clips, with its first (heart-rate) item started. */
    private MotionFirstVideoActivity testAtItsFirstHeartItem() throws Exception {
        Patient patient = Patient.signIn();
        MotionScreens.unpack(patient.get("getVideoResourceInfo").getAsJsonObject().get("testResourceUrl").getAsString());
        RouteNavigator.INSTANCE.navigateToFirstVideo(app, patient.get("sportTestInfo").toString());
        MotionFirstVideoActivity test = Robolectric.buildActivity(MotionFirstVideoActivity.class, next(MotionFirstVideoActivity.class)).setup().get();
        idle(600);
        startHeartItem(test.viewBinding, "01:00");
        return test;
    }

    @Test
    public void endingTheTestWhenTheStrapIsLostClosesIt() throws Exception {
        MotionFirstVideoActivity test = testAtItsFirstHeartItem();
        // A false connect status means the strap is lost. The dialog's only offer is to end, and
        // ending closes the test.
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_CONNECT_STATUS(), Boolean.class).post(false);
        assertEquals("为了避免运动风险，请连接监测设备后继续运动", tips(test).input.getText().toString());
        assertEquals("结束运动", tips(test).okText.getText().toString());
        tap(tips(test).okText);
        assertTrue(test.isFinishing());
    }

    @Test
    public void aHeartRateAboveTheTestsLimitStopsTheTest() throws Exception {
        MotionFirstVideoActivity test = testAtItsFirstHeartItem();
        heartRate(160);
        assertEquals(R.drawable.shape_motion_circle_green_bg, shadowOf(test.viewBinding.llHeart.getBackground()).getCreatedFromResId());
        heartRate(161);
        // 160 is still green and 161 turns red, so readings up to 160 pass.
        assertEquals(R.drawable.shape_motion_circle_red_bg, shadowOf(test.viewBinding.llHeart.getBackground()).getCreatedFromResId());
        assertEquals("您心率过高，请停止运动测试", tips(test).input.getText().toString());
        heartRate(120);
        // After the alert, later readings no longer update the number, so 161 stays shown.
        assertEquals("161", test.viewBinding.tvHeartNum.getText().toString());
        tap(tips(test).okText);
        assertTrue(test.isFinishing());
    }
}
