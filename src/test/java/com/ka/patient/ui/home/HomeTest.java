/*
 * Robolectric tests of the patient home tab and its week strip. Each test signs a patient in
 * through Patient, posts records to the test back end (prescription, exercise sessions, sport
 * test, message reads), then opens MainActivity through the router and reads the home fragment's
 * bound views. Home loads asynchronously, so every test first waits with Backend.await for a view
 * that changes only once the home data has arrived, and asserts after that. Helpers build the
 * posted JSON, lay out list cells so their views exist, and take the home fragment as the first
 * page of the main view pager.
 */
package com.ka.patient.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.braretro.base.FragmentAdapter;
import com.google.gson.JsonElement;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.web.WebViewActivity;
import com.ka.message.ui.MessageActivity;
import com.ka.motion.ui.MotionActivity;
import com.ka.motion.ui.MotionToadyTaskActivity;
import com.ka.motion.ui.test.OnlineEstimationActivity;
import com.ka.patient.R;
import com.ka.patient.databinding.FragmentHomeDateBinding;
import com.ka.patient.ui.MainActivity;
import com.ka.report.ui.ReportMotionDataActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.router.RouteNavigator;
import testing.Backend;
import testing.MotionScreens;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Application of the Robolectric run; the router starts screens from it, and its shadow
     * records each intent that was started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen as the start opens it for a registered patient. */
    private ActivityController<MainActivity> mainScreen() {
        // The router starts the main screen from the application; the recorded intent is handed to
        // buildActivity, and setup runs the activity through create, start and resume.
        RouteNavigator.INSTANCE.navigateToPatientMain(app);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static HomeFragment home(MainActivity main) {
        // Home is the first fragment of the pager's adapter; the cast assumes that adapter is a
        // FragmentAdapter exposing its fragments list.
        return (HomeFragment) ((FragmentAdapter) main.viewBinding.viewPager.getAdapter()).fragments.get(0);
    }

    /** One exercise session of the prescription's two actions (30 s and 40 s), ended with feedback. */
    private static void exercise(Patient patient) {
        // The first upload sends an empty reportId and keeps the id the back end returns; the
        // second action and the feedback carry that id, so both land in one session report.
        String report = patient.post("prescriptionSportUpload",
                "{\"prescriptionId\":\"rx1001\",\"sortNum\":\"1\",\"code\":\"march\",\"reportId\":\"\"}")
                .getAsJsonObject().get("reportId").getAsString();
        patient.post("prescriptionSportUpload",
                "{\"prescriptionId\":\"rx1001\",\"sortNum\":\"2\",\"code\":\"wallSquat\",\"reportId\":\"" + report + "\"}");
        patient.post("prescriptionSportFeedBack",
                "{\"prescriptionId\":\"rx1001\",\"reportId\":\"" + report + "\",\"afterSportFeeling\":\"04\"}");
    }

    /** One week range of a doctor's prescription for the patient. */
    private static void prescribe(Patient patient) {
        patient.post("recipe/patientPrescriptionOperate", "{\"prescriptionDetails\":[{\"patientId\":\"" + patient.id
                + "\",\"startWeek\":\"1\",\"endWeek\":\"4\",\"actionTemplateId\":\"t01\",\"dailySportTime\":20,\"frequency\":3,\"totalSportTime\":4}]}");
    }

    /** A registered patient's sport test, every item uploaded with its readings as the test screens send them. */
    private static void sportTested(Patient patient) {
        patient.post("app/user-info/update", "{\"height\":172,\"weight\":70}");
        String report = "";
        // Each item passes on the reportId returned by the previous upload, starting from an empty
        // one, so all five readings join a single report.
        for (String item : new String[]{"\"code\":\"quietHeartRate\",\"hearRateDatas\":[{\"heartrate\":72,\"timestamp\":1}]",
                "\"code\":\"stepTest\",\"hearRateDatas\":[{\"heartrate\":120,\"timestamp\":1}]",
                "\"code\":\"leftLimbFlexibility\",\"limbsFlexibilityResult\":\"1\"",
                "\"code\":\"rightLimbFlexibility\",\"limbsFlexibilityResult\":\"2\"",
                "\"code\":\"handgripTest\",\"leftHandgripResult\":\"32\""}) {
            report = patient.post("sportTestInfoUpload", "{" + item + ",\"reportId\":\"" + report + "\"}")
                    .getAsJsonObject().get("reportId").getAsString();
        }
    }

    private static List<String> messageIds(Patient patient) {
        List<String> ids = new ArrayList<>();
        // Only the first page of up to 100 messages is read; ids keep the order the back end lists
        // them in.
        for (JsonElement m : patient.post("message/list", "{\"page\":1,\"pageLimit\":100}").getAsJsonObject().getAsJsonArray("entries")) {
            ids.add(m.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static View cell(RecyclerView list, int position) {
        // Measuring at a fixed 700×400 and laying out makes the RecyclerView bind its visible
        // holders; without this, findViewHolderForAdapterPosition returns null and itemView
        // throws, and the same happens for a position outside the laid-out area.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 700, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTheNumbersOfThePatientsRecords() {
        Patient patient = Patient.signIn();
        prescribe(patient);
        exercise(patient);
        exercise(patient);
        // Only the first message is read, so the others stay unread and the badge checked below is
        // still expected to show.
        patient.post("message/read?id=" + messageIds(patient).get(0), "{}");

        MainActivity main = mainScreen().get();
        FragmentHomeDateBinding date = home(main).viewBinding.dateInclude;
        // Two sessions of 30 s + 40 s give 140 s, shown as 2′20″; waiting for this text makes sure
        // home has loaded before any assertion.
        Backend.await(() -> "2′20″".contentEquals(date.timeText.getText()));
        assertEquals("初级心肺耐力训练A", date.motionNameText.getText().toString());
        // Both sessions fall on the same day, so one day of exercise.
        assertEquals("1", date.dayText.getText().toString());
        // 140 s is about 0.0389 h, shown rounded to two places as 0.04.
        assertEquals("0.04", date.hourText.getText().toString());
        // 140 s of the 60 minutes planned for the week.
        assertEquals("周目标完成度3%", date.completeText.getText().toString());
        // 140 of 3600 s is 3.9%, and both the label and the bar show 3, so the percentage drops
        // its fraction instead of rounding.
        assertEquals(3, date.processBar.getProgress());
        // The count starts with today's finished sessions, two here; the rest of the text is not
        // checked.
        assertTrue(home(main).viewBinding.reportInclude.todayCountText.getText().toString().startsWith("2/"));

        // DayOfWeek values run from Monday 1 to Sunday 7, so this is a 0-based index into a
        // Monday-first strip, e.g. Wednesday 3 → 2.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        assertEquals(7, date.weekList.getAdapter().getItemCount());
        for (int day = 0; day < 7; day++) {
            // Only today's cell carries the sport mark, since both sessions were done today.
            View icon = cell(date.weekList, day).findViewById(R.id.iv_icon);
            assertEquals("day " + day, day == today ? View.VISIBLE : View.GONE, icon.getVisibility());
        }
        assertEquals(View.VISIBLE, home(main).viewBinding.messageTips.getVisibility());

        // Shown again after the mine tab, home has had its one lazy load.
        main.viewBinding.bottomBar.setSelectedItemId(1);
        main.viewBinding.bottomBar.setSelectedItemId(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home(main).getVisibleToUser());
        assertFalse(home(main).isLoadable());
    }

    @Test
    public void theUnreadBadgeShowsWhileAnyMessageIsUnread() {
        Patient patient = Patient.signIn();
        List<String> ids = messageIds(patient);
        // Marks every message but the first as read, leaving exactly one unread.
        for (String id : ids.subList(1, ids.size())) {
            patient.post("message/read?id=" + id, "{}");
        }
        ActivityController<MainActivity> controller = mainScreen();
        HomeFragment home = home(controller.get());
        // 0′0″ appears once home has loaded for a patient with no exercise; it is the signal that
        // assertions can start.
        Backend.await(() -> "0′0″".contentEquals(home.viewBinding.dateInclude.timeText.getText()));
        assertEquals(View.VISIBLE, home.viewBinding.messageTips.getVisibility());

        patient.post("message/read?id=" + ids.get(0), "{}");
        // The badge is expected to hide after only a pause and resume of the same activity, with
        // no new screen built.
        controller.pause().resume();
        Backend.await(() -> home.viewBinding.messageTips.getVisibility() == View.GONE);
    }

    @Test
    public void theWeekStripMarksSportDaysBeforeTodaysHighlight() {
        // A bare host activity tests the adapter apart from the home screen and the back end.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 7));
        host.setContentView(list);
        // 16 matches the third of the days 14 to 20, so position 2 gets the today styling.
        HomeFragment.WeekDayAdapter week = new HomeFragment.WeekDayAdapter(16);
        list.setAdapter(week);
        week.setNewInstance(new ArrayList<>(List.of(14, 15, 16, 17, 18, 19, 20)));
        // The dates are matched to cells by day of month: 15 and 20 land at positions 1 and 6.
        week.setSportDays(List.of("2024-01-15", "2024-01-20"));

        int gray = ContextCompat.getColor(host, R.color.text_gray_);
        int white = ContextCompat.getColor(host, R.color.white);
        assertEquals(View.VISIBLE, cell(list, 1).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.VISIBLE, cell(list, 6).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.GONE, cell(list, 0).findViewById(R.id.iv_icon).getVisibility());
        // A day that is neither marked nor today keeps gray text.
        assertEquals(gray, ((TextView) cell(list, 0).findViewById(R.id.tv_week)).getCurrentTextColor());
        View today = cell(list, 2).findViewById(R.id.tv_week);
        assertEquals(View.GONE, cell(list, 2).findViewById(R.id.iv_icon).getVisibility());
        // Today's cell has white text on a background that is not a plain color, and shows no mark
        // while today is not among the sport days.
        assertEquals(white, ((TextView) today).getCurrentTextColor());
        assertTrue(!(today.getBackground() instanceof ColorDrawable));

        // New marks replace the old ones; a marked today shows its mark.
        week.setSportDays(List.of("2024-01-16"));
        assertEquals(View.VISIBLE, cell(list, 2).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.GONE, cell(list, 1).findViewById(R.id.iv_icon).getVisibility());
    }

    @Test
    public void theHomeEntriesOpenTheirScreens() {
        Patient.signIn();
        // Two simulated seconds pass before the first tap, as before every tap in these tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        MainActivity main = mainScreen().get();
        HomeFragment home = home(main);
        RecyclerView functions = home.viewBinding.functionInclude.funList;

        // The second tile of the function list opens the online estimation screen.
        cell(functions, 1).performClick();
        MotionScreens.next(OnlineEstimationActivity.class);
        home.viewBinding.reportInclude.todayDetail.performClick();
        MotionScreens.next(MotionToadyTaskActivity.class);

        home.viewBinding.messageIcon.performClick();
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // Masking keeps only the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, messages.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        home.viewBinding.reportInclude.dataDetail.performClick();
        assertEquals(ReportMotionDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Drains tasks the taps left on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Before the sport test the report row is blank and opens nothing; after it, the levels and the report page. */
    @Test
    public void theReportSummaryComesFromTheSportTest() throws Exception {
        Patient patient = Patient.signIn();
        HomeFragment before = home(mainScreen().get());
        // Home is loaded before the tap, so a blank report row means missing data and not a
        // pending load.
        Backend.await(() -> "0′0″".contentEquals(before.viewBinding.dateInclude.timeText.getText()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        before.viewBinding.reportInclude.tsDetail.performClick();
        // With no sport test, the report tap starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        sportTested(patient);
        // Each mainScreen call builds a fresh MainActivity, so this home loads the new report.
        HomeFragment after = home(mainScreen().get());
        // The heart level comes from the step-test readings; waiting on it shows the report has
        // reached home.
        Backend.await(() -> "正常".contentEquals(after.viewBinding.reportInclude.heartText.getText()));
        // The weaker flexibility side; the better hand.
        assertEquals("较差", after.viewBinding.reportInclude.upperLimbText.getText().toString());
        assertEquals("优秀", after.viewBinding.reportInclude.leftHandText.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        after.viewBinding.reportInclude.tsDetail.performClick();
        // The report opens in a WebView screen whose page text includes the step-test line.
        assertTrue(MotionScreens.page(MotionScreens.next(WebViewActivity.class)).contains("三分钟台阶测试: 正常"));
    }

    /** Rehabilitation opens from its tile only once a prescription is saved after the sport test (step 11). */
    @Test
    public void aPrescriptionAfterTheSportTestOpensRehabilitation() {
        Patient patient = Patient.signIn();
        sportTested(patient);
        RecyclerView tested = home(mainScreen().get()).viewBinding.functionInclude.funList;
        // Step 10 in the cached user follows the sport test without a prescription; the tile then
        // only shows a toast.
        Backend.await(() -> UserCache.INSTANCE.getUserInfo().getStep() == 10);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        cell(tested, 0).performClick();
        assertEquals("处方制定中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        prescribe(patient);
        RecyclerView prescribed = home(mainScreen().get()).viewBinding.functionInclude.funList;
        // Saving the prescription moves the cached step to 11, after which the same tile opens
        // MotionActivity.
        Backend.await(() -> UserCache.INSTANCE.getUserInfo().getStep() == 11);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        cell(prescribed, 0).performClick();
        MotionScreens.next(MotionActivity.class);
    }
}
