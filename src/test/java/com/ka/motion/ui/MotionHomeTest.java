/*
 * Drives the exercise home under Robolectric. Each test routes there through RouteNavigator,
 * builds the activity from the intent that the route produced, and then reads or taps its views.
 * The disclaimer test depends on UserCache keeping the accepted-risk flag across activity
 * instances, so its three openings must run in order. The prescription test sets that flag first
 * so no dialog covers the page. It then waits for the back end's list and video resources and
 * follows the start button through the device screen and the connect event to the session.
 */
package com.ka.motion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MotionScreens.idle;
import static testing.MotionScreens.next;
import static testing.MotionScreens.tap;
import static testing.MotionScreens.tips;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.router.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ka.baselib.arouter.service.PlanService;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.ext.LiveEventBusKey;
import com.ka.baselib.web.WebH5ViewActivity;
import com.ka.ble.ui.DeviceActivity;
import com.ka.motion.R;
import com.ka.motion.databinding.DialogDisclaimerBinding;
import com.ka.motion.databinding.FragmentMotionHomeBinding;
import com.ka.motion.ui.fragment.MotionFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import file.zip.ZipFileExtractor;
import testing.Backend;
import testing.Patient;

/** The exercise home (/motion/home): the disclaimer, the prescription, and the way to the session. */
@RunWith(RobolectricTestRunner.class)
public class MotionHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Navigation only records a start request, so the activity is built from the intent that
     * `next` returns. Each call therefore yields a fresh MotionActivity with its own fragment
     * manager.
     */
    private MotionActivity openHome() {
        RouteNavigator.INSTANCE.navigateToMotionHome(app);
        return Robolectric.buildActivity(MotionActivity.class, next(MotionActivity.class)).setup().get();
    }

    /**
     * Returns null instead of failing when no fragment carries the tag, so callers can assert that
     * the dialog is absent. The idle call comes first so that a dialog shown after setup has been
     * added before the lookup.
     */
    private static DialogDisclaimerBinding disclaimer(MotionActivity home) {
        idle(100);
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("DisclaimerDialogFragment");
        return dialog == null ? null : DialogDisclaimerBinding.bind(dialog.requireView());
    }

    @Test
    public void theDisclaimerComesBackUntilTheRiskIsAccepted() {
        Patient.signIn();
        MotionActivity first = openHome();
        DialogDisclaimerBinding asked = disclaimer(first);
        // OK stays disabled until an answer is picked.
        assertFalse(asked.tvOk.isEnabled());
        asked.radioButton2.setChecked(true);
        tap(asked.tvOk);
        // radioButton2 is the answer that leads to the risk tip checked here.
        assertEquals("您目前情况存在一定风险，建议在专业人士现场指导下运动", tips(first).input.getText().toString());
        // Cancelling the risk tip closes the home and leaves the flag false, so the disclaimer has
        // to come back on the next opening.
        tap(tips(first).cancelText);
        assertTrue(first.isFinishing());
        assertFalse(UserCache.INSTANCE.isXlMzTips());

        MotionActivity second = openHome();
        asked = disclaimer(second);
        asked.radioButton2.setChecked(true);
        tap(asked.tvOk);
        // Confirming instead keeps the home open and stores the flag in UserCache.
        tap(tips(second).okText);
        assertFalse(second.isFinishing());
        assertTrue(UserCache.INSTANCE.isXlMzTips());

        // A third opening, after acceptance, shows no disclaimer at all.
        assertNull(disclaimer(openHome()));
    }

    @Test
    public void thePrescriptionIsShownAndStartGoesThroughTheClipDownloadAndTheDeviceToTheSession() {
        Patient.signIn();
        // Pre-accepting the risk keeps the disclaimer from covering the page.
        UserCache.INSTANCE.setXlMzTips(true);
        MotionActivity home = openHome();
        MotionFragment page = (MotionFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        FragmentMotionHomeBinding shown = page.viewBinding;
        // The texts below and the start flow read data that arrives from the back end. The test
        // therefore waits for a two-item list and a non-null video resource value.
        Backend.await(() -> shown.includeRefresh.list.getAdapter().getItemCount() == 2
                && page.viewModel.getVideoRes().getValue() != null);
        assertEquals("心脏康复有氧训练处方", shown.tvName.getText().toString());
        assertEquals("运动有效期：12周", shown.tvMotionExp.getText().toString());
        assertEquals("运动时间: 30分钟", shown.tvTime.getText().toString());
        assertEquals("使用工具: 瑜伽垫、心率带", shown.tvTool.getText().toString());
        assertEquals("目标心率: 95-125次/分钟", shown.tvHeart.getText().toString());

        tap(shown.btnCf);
        // The prescription button opens the web view on a URL ending in the prescription id
        // rx1001, the same id the session's JSON carries below.
        assertTrue(next(WebH5ViewActivity.class).getStringExtra("WebH5ViewActivity_data").endsWith("/motion/prescription/rx1001"));

        tap(shown.btnSub);
        Intent device = next(DeviceActivity.class);
        // The default of true makes a missing KEY_BOOLEAN extra fail, so only an explicit false
        // passes.
        assertFalse(device.getBooleanExtra("KEY_BOOLEAN", true));
        // Once start has been tapped, a clip from the sport zip already exists on disk.
        assertTrue(new File(ZipFileExtractor.getLazyInstance().getFilePath("squat_prepare.mp4")).isFile());

        // Posting connect-success on the bus is what moves the flow on to the session. The
        // session's KEY_INFO extra holds the prescription JSON.
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_CONNECT_SUC(), Boolean.class).post(true);
        assertTrue(next(MotionVideoActivity.class).getStringExtra("KEY_INFO").contains("\"id\":\"rx1001\""));
    }

    @Test
    public void todaysTaskOpensAndThePlanServiceGivesTheExercisePage() {
        RouteNavigator.INSTANCE.navigateToTodayTask(app);
        MotionToadyTaskActivity task = Robolectric.buildActivity(MotionToadyTaskActivity.class, next(MotionToadyTaskActivity.class)).setup().get();
        assertEquals("今日任务", task.toolbar.getTitle().toString());
        // PlanService is resolved through ARouter and must hand out a MotionFragment, the same
        // page the home hosts.
        assertTrue(ARouter.getInstance().navigation(PlanService.class).getFragment() instanceof MotionFragment);
    }
}
