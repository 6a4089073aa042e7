/*
 * Plays prescription sessions end to end. Setup signs a patient in, swaps RxJava's computation
 * scheduler for a TestScheduler and its IO scheduler for trampoline, and unpacks the sport zip
 * named in the patient's resource info. Each test opens MotionVideoActivity through the router
 * with prescription JSON. It advances clips by calling the player's onCompletion, moves time with
 * seconds, and posts heart rates on LiveEventBus. The ending screens (effort, end cause, symptoms)
 * are built from the intents they start, and the assertions search the text of the web page they
 * end on. The scheduler hooks are reset after each test so that no later test runs on this clock.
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

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.router.RouteNavigator;
import cn.jzvd.Jzvd;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ka.baselib.ext.LiveEventBusKey;
import com.ka.baselib.web.WebH5ViewActivity;
import com.ka.motion.R;
import com.ka.motion.databinding.ActivityMotionVideoBinding;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;
import testing.MotionScreens;
import testing.Patient;

/**
 * The prescription session (/motion/video) on the clips of the back end's sport zip. Its counters tick on
 * RxJava's clock, here a test clock moved on by hand; a clip ends when the player says it completed.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionSessionTest {
    /**
     * Every computation-scheduled timer shares this clock, so no counter moves until seconds
     * advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private Patient patient;

    @Before
    public void patientWithTheClipsUnpacked() throws Exception {
        patient = Patient.signIn();
        // Installed before any activity exists, so every interval the session creates ticks on
        // this clock. Trampoline runs IO work on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Unpacked up front so that the clips the session plays are present on disk.
        MotionScreens.unpack(patient.get("getVideoResourceInfo").getAsJsonObject().get("sportResourceUrl").getAsString());
    }

    @After
    public void release() {
        RxJavaPlugins.reset();
        // The player keeps static state, so releasing it keeps one test's video from carrying into
        // the next.
        Jzvd.releaseAllVideos();
    }

    /** The session as the exercise home opens it, with the prescription it was given. */
    private MotionVideoActivity openSession() {
        // The JSON is passed unchanged as the route argument; the key is used as it stands.
        return openSession(patient.get("prescriptionDeatail").toString());
    }

    private MotionVideoActivity openSession(String plan) {
        RouteNavigator.INSTANCE.navigateToMotionVideo(RuntimeEnvironment.getApplication(), plan);
        MotionVideoActivity session = Robolectric.buildActivity(MotionVideoActivity.class, next(MotionVideoActivity.class)).setup().get();
        // Lets the session set its first clip on the player before the caller inspects it.
        idle(600);
        return session;
    }

    /**
     * Only the file name is compared, so the unpack directory does not matter. A null URL yields
     * the name "null".
     */
    private static String clip(MotionVideoActivity session) {
        return new File(String.valueOf(session.viewBinding.videoPlayer.jzDataSource.getCurrentUrl())).getName();
    }

    /**
     * Moves the test clock, then lets the main thread show the ticks. For example, seconds(10)
     * during a 30-second action shows 10″/30″.
     */
    private void seconds(int n) {
        clock.advanceTimeBy(n, TimeUnit.SECONDS);
        idle(10);
    }

    private static void heartRate(int bpm) {
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_HEART_RATE(), Integer.class).post(bpm);
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    @Test
    public void eachActionPlaysItsClipsWithItsCounterAndUploadsThenTheEffortIsAsked() throws Exception {
        MotionVideoActivity session = openSession();
        ActivityMotionVideoBinding v = session.viewBinding;
        // Each action plays its prepare clip, then the countdown, then the action clip, and the
        // counter starts at zero only on the action clip.
        assertEquals("march_prepare.mp4", clip(session));
        v.videoPlayer.onCompletion();
        assertEquals("countdown.mp4", clip(session));
        v.videoPlayer.onCompletion();
        assertEquals("march.mp4", clip(session));
        assertEquals("1/2 原地踏步", text(v.tvMotionType));
        assertEquals("0″/30″", text(v.tvMotionTime));

        // Target 95-125 bpm, alert above 150.
        int[][] rings = {{80, R.drawable.shape_motion_circle_gray_bg}, {95, R.drawable.shape_motion_circle_green_bg},
                {124, R.drawable.shape_motion_circle_green_bg}, {125, R.drawable.shape_motion_circle_orange_bg},
                {150, R.drawable.shape_motion_circle_orange_bg}, {151, R.drawable.shape_motion_circle_red_bg}};
        // The ring bands are half-open. 80 stays gray, 95 and 124 are green, 125 and 150 are
        // orange, and 151 is red.
        for (int[] ring : rings) {
            heartRate(ring[0]);
            assertEquals(String.valueOf(ring[0]), text(v.tvHeartNum));
            // The message carries the reading, so a failing row names the bpm it was posted for.
            assertEquals(ring[0] + " bpm", ring[1], shadowOf(v.llHeart.getBackground()).getCreatedFromResId());
        }
        seconds(10);
        assertEquals("10″/30″", text(v.tvMotionTime));
        // Paused, neither the time nor the heart rate counts.
        tap(v.llPause);
        seconds(5);
        heartRate(99);
        assertEquals("10″/30″", text(v.tvMotionTime));
        // 151 was the last reading before the pause, and the 99 posted while paused is ignored, so
        // 151 stays shown.
        assertEquals("151", text(v.tvHeartNum));
        tap(v.llPlayStart);
        seconds(25);
        // 10 seconds before the pause plus 25 after would be 35, but the counter stops at 30″/30″.
        assertEquals("30″/30″", text(v.tvMotionTime));

        v.videoPlayer.onCompletion();
        assertEquals("rest.mp4", clip(session));
        tap(v.btnRest);
        // Skipping the rest moves on to the next action's prepare clip, which comes through the
        // back end, so the test waits for it.
        Backend.await(() -> clip(session).equals("squat_prepare.mp4"));
        v.videoPlayer.onCompletion();
        v.videoPlayer.onCompletion();
        assertEquals("2/2 靠墙深蹲", text(v.tvMotionType));
        // This action counts repetitions, not seconds.
        assertEquals("0/10", text(v.tvMotionTime));
        heartRate(110);
        seconds(12);
        // 12 seconds give 3 of 10, so one repetition takes 4 seconds here. 60 more seconds would
        // reach 18, but the counter stops at 10/10.
        assertEquals("3/10", text(v.tvMotionTime));
        seconds(60);
        assertEquals("10/10", text(v.tvMotionTime));
        // Two more completions end the session and start the effort screen.
        v.videoPlayer.onCompletion();
        v.videoPlayer.onCompletion();

        MotionFeedBackFActivity effort = Robolectric.buildActivity(MotionFeedBackFActivity.class, next(MotionFeedBackFActivity.class)).setup().get();
        assertTrue(session.isFinishing());
        RecyclerView rows = effort.viewBinding.recyclerView;
        // RecyclerView children exist only after layout, so layout must come before getChildAt.
        layout(rows);
        tap(rows.getChildAt(2));
        // After the first tap the list is laid out again, so the second tap hits a current child
        // and the final choice is the one submitted.
        layout(rows);
        tap(rows.getChildAt(1));
        tap(effort.viewBinding.btnOk);
        String report = page(next(WebH5ViewActivity.class));
        // The march average is 121 because the six readings 80, 95, 124, 125, 150 and 151 total
        // 725, and 725/6 = 120.8 rounds to 121. The paused 99 is left out, and the maximum is 151.
        // Only 110 was posted for the squat, so both its average and its maximum are 110.
        assertTrue(report, report.contains("1. 原地踏步 已完成（心率 平均121 最高151 次/分钟）"));
        assertTrue(report, report.contains("2. 靠墙深蹲 已完成（心率 平均110 最高110 次/分钟）"));
        assertTrue(report, report.contains("运动感受: 吃力"));
        assertTrue(effort.isFinishing());
    }

    @Test
    public void anActionWithoutAPrepareClipStartsAtItsCountdown() {
        JsonObject plan = patient.get("prescriptionDeatail").getAsJsonObject();
        // An empty prepareVideoName on the first action makes the session start at the countdown
        // clip.
        plan.getAsJsonArray("actionList").get(0).getAsJsonObject().addProperty("prepareVideoName", "");
        MotionVideoActivity session = openSession(plan.toString());
        assertEquals("countdown.mp4", clip(session));
        session.viewBinding.videoPlayer.onCompletion();
        assertEquals("march.mp4", clip(session));
    }

    @Test
    public void leavingInTheFirstMinuteAsksForTheReason() throws Exception {
        MotionVideoActivity session = openSession();
        session.viewBinding.videoPlayer.onCompletion();
        session.viewBinding.videoPlayer.onCompletion();
        heartRate(100);
        seconds(20);
        // After 20 seconds of action time, pressing back asks for confirmation. In this dialog
        // cancelText is the button that leaves.
        session.onBackPressed();
        assertEquals("是否确认退出？", text(tips(session).input));
        tap(tips(session).cancelText);

        MotionEndCauseActivity cause = Robolectric.buildActivity(MotionEndCauseActivity.class, next(MotionEndCauseActivity.class)).setup().get();
        assertTrue(session.isFinishing());
        ViewGroup reasons = cause.findViewById(com.ka.baselib.R.id.tagFlowLayout);
        layout(reasons);
        // OK stays disabled until a reason is tapped.
        assertFalse(cause.viewBinding.btnOk.isEnabled());
        tap(reasons.getChildAt(1));
        tap(cause.viewBinding.btnOk);
        String report = page(next(WebH5ViewActivity.class));
        // Only one reading, 100, was posted, so the average is 100 and the action is reported
        // unfinished.
        assertTrue(report, report.contains("1. 原地踏步 未完成（心率 平均100"));
        assertTrue(report, report.contains("结束原因: 动作太难了"));
    }

    @Test
    public void theArrowsMoveBetweenActionsAndAMinuteOfExerciseEndsWithTheSymptomsAsked() throws Exception {
        MotionVideoActivity session = openSession();
        ActivityMotionVideoBinding v = session.viewBinding;
        v.videoPlayer.onCompletion();
        v.videoPlayer.onCompletion();
        heartRate(100);
        seconds(30);
        // Tapping the video surface reveals the arrow controls.
        tap(v.videoPlayer.textureViewContainer);
        assertEquals(View.VISIBLE, v.ivNextRight.getVisibility());
        // Moving on uploads the action left unfinished; a failed upload is offered again.
        Backend.whileDown(() -> {
            tap(v.ivNextRight);
            // The failed upload is reported asynchronously, so the test waits for the tips dialog
            // to appear.
            Backend.await(() -> session.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment") != null);
        });
        assertEquals("数据异常，是否重新上报.", text(tips(session).input));
        // okText retries the upload with the back end reachable again, and the session then moves
        // on to the next action's prepare clip.
        tap(tips(session).okText);
        Backend.await(() -> clip(session).equals("squat_prepare.mp4"));

        tap(v.videoPlayer.textureViewContainer);
        tap(v.ivNextLeft);
        // The left arrow returns to the first action from its prepare clip.
        assertEquals("march_prepare.mp4", clip(session));
        v.videoPlayer.onCompletion();
        v.videoPlayer.onCompletion();
        // These 30 seconds plus the earlier 30 reach a minute of exercise. This time leaving leads
        // to the effort screen, not the end-cause screen.
        seconds(30);
        session.onBackPressed();
        tap(tips(session).cancelText);

        MotionFeedBackFActivity effort = Robolectric.buildActivity(MotionFeedBackFActivity.class, next(MotionFeedBackFActivity.class)).setup().get();
        // llRemission leads on to the symptoms screen.
        tap(effort.viewBinding.llRemission);
        MotionFeedBackActivity symptoms = Robolectric.buildActivity(MotionFeedBackActivity.class, next(MotionFeedBackActivity.class)).setup().get();
        ViewGroup tags = symptoms.findViewById(com.ka.baselib.R.id.tagFlowLayout);
        layout(tags);
        tap(tags.getChildAt(0));
        tap(tags.getChildAt(2));
        tap(symptoms.viewBinding.btnOk);
        String report = page(next(WebH5ViewActivity.class));
        // The report lists the first action once per attempt. No heart rate was posted during the
        // second attempt, so that entry has no heart-rate part.
        assertTrue(report, report.contains("1. 原地踏步 未完成（心率 平均100 最高100 次/分钟）</li><li>1. 原地踏步 未完成</li>"));
        assertTrue(report, report.contains("不适症状: 胸闷、头晕"));
        assertTrue(effort.isFinishing());
    }
}
