/*
 * Drives the recipe screens under Robolectric against the test back end: the paged template list
 * and a template's stage view, then making, listing and reviewing changes to a patient's
 * prescription. Each test signs a patient in and takes the Intent that a router call or a tapped
 * row recorded on a shadow. It builds the next activity from that Intent and waits with
 * Backend.await until the adapter or view model holds the expected data, then asserts on the text
 * the rows show. The plan, prescribe and cacheAppConfig helpers read and write back-end JSON
 * through the Patient, so state can be set before a screen loads it. The patient details screen is
 * the shared way into the prescription screens.
 */
package com.ka.recipe.ui.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ka.baselib.entity.AppConfigEntity;
import com.ka.baselib.entity.PageEntity;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.widget.BottomDialogFragment;
import com.ka.baselib.widget.SettingBar;
import com.ka.patients.databinding.ActivityPatientDetailsBinding;
import com.ka.patients.ui.PatientDetailsActivity;
import com.ka.recipe.R;
import com.ka.recipe.entity.PrescriptionDetailResp;
import com.ka.recipe.entity.PrescriptionTemp;
import com.ka.recipe.widget.SportsPrescriptionView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import app.router.RouteNavigator;
import testing.Backend;
import testing.Lists;
import testing.MotionScreens;
import testing.Patient;

/**
 * Activities here are built in-process, and the Intents they start are only recorded on their
 * shadows, never launched, so every step builds the next screen itself from the recorded Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionsTest {

    /**
     * Shared, stateless Gson used only to turn the app/config answer into an AppConfigEntity.
     */
    private static final Gson GSON = new Gson();

    /**
     * The ARouter path only records a started Intent on the application shadow; setup() then runs
     * the built activity through create, start and resume. The method returns only once the
     * adapter holds exactly 20 rows, the first page, which is the count the paging test starts
     * from.
     */
    private static PrescriptionTempActivity openTemplates() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recipe/prescription/temp").navigation(app);
        PrescriptionTempActivity templates = Robolectric.buildActivity(PrescriptionTempActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.await(() -> templates.mAdapter.getData().size() == 20);
        return templates;
    }

    /** The rows a doctor starts the patient's prescription from, as the app reads them. */
    private static JsonArray plan(Patient patient) {
        // The answer is kept as a mutable JSON array, so a caller can change a row in place and
        // send the same array back through prescribe.
        return patient.get("recipe/patientPrescriptionTemplate?patientId=" + patient.id).getAsJsonArray();
    }

    /** What a doctor saves as the patient's prescription. */
    private static void prescribe(Patient patient, JsonArray rows, String reason) {
        // The body carries the full row list plus the reason; Gson stores a null reason as a JSON
        // null rather than dropping the property.
        JsonObject edit = new JsonObject();
        edit.add("prescriptionDetails", rows);
        edit.addProperty("editReason", reason);
        patient.post("recipe/patientPrescriptionOperate", edit.toString());
    }

    private static void cacheAppConfig(Patient patient) {
        // Puts the back end's app config into the UserCache singleton, so it is already cached
        // when the prescription-made screen is built.
        UserCache.INSTANCE.cacheAppConfig(GSON.fromJson(patient.get("app/config"), AppConfigEntity.class));
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside the row, otherwise the cast or the null lookup fails
        // the assertion with an exception.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A stage view row as shown: [stage], <group>, or action and amount. */
    private static String shown(View row) {
        // Checked in this order, stage, then group, then action, so a row is classed by the first
        // id it contains; an action row joins name and amount with a space, e.g. 原地踏步 and 1 X 30″
        // give "原地踏步 1 X 30″".
        if (row.findViewById(R.id.stageName) != null) return "[" + text(row, R.id.stageName) + "]";
        if (row.findViewById(R.id.tvActionGroup) != null) return "<" + text(row, R.id.tvActionGroup) + ">";
        return text(row, R.id.tvActionName) + " " + text(row, R.id.tvActionLong);
    }

    /** /recipe/prescription/temp: a tapped template opens with its stages, "real" groups repeated and numbered, and actions. */
    @Test
    public void aTemplateOpensWithItsStagesAndItsRepeatedGroupsNumbered() {
        Patient.signIn();
        PrescriptionTempActivity templates = openTemplates();
        // Template list title.
        assertEquals("处方模板", templates.toolbar.getTitle().toString());
        // Index 1 is the second template of the first page.
        View second = Lists.row(templates.viewBinding.recyclerView, 1);
        assertEquals("初级心肺耐力训练B", text(second, R.id.tvName));

        // The tap records the details Intent on the templates activity's shadow, not on the
        // application.
        Lists.tap(second);
        Intent open = shadowOf(templates).getNextStartedActivity();
        PrescriptionTempDetailsActivity details = Robolectric.buildActivity(PrescriptionTempDetailsActivity.class, open).setup().get();
        // Stage rows are added as children of parentLayout only after the template arrives, hence
        // the wait for a first child.
        ViewGroup rows = details.viewBinding.stageView.binding.parentLayout;
        Backend.await(() -> rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) shown.add(shown(rows.getChildAt(i)));

        assertEquals("初级心肺耐力训练B", details.toolbar.getTitle().toString());
        // Stages are bracketed and group headers numbered: the training stage's group is shown
        // twice, as 动作组1 and 动作组2, each with the same two actions.
        assertEquals(List.of("[热身阶段]", "原地踏步 1 X 30″", "肩关节环绕 10 X 30″",
                "[训练阶段]", "<动作组1>", "坐姿抬腿 10 X 30″", "踮脚提踵 15 X 30″", "<动作组2>", "坐姿抬腿 10 X 30″", "踮脚提踵 15 X 30″",
                "[放松阶段]", "腹式呼吸 5 X 60″", "站立体前屈拉伸 2 X 40″"), shown);
    }

    /** Template paging: 20 a page, no request after the last page, a refresh starts again from page 1. */
    @Test
    public void theTemplateListLoadsTwentyAPageUntilTheLastAndRefreshesFromTheFirst() {
        Patient.signIn();
        PrescriptionTempActivity templates = openTemplates();
        RecyclerView list = templates.viewBinding.recyclerView;

        // Each pull-up asks for the next page of 20: 20 → 40 → 45, so the third page holds the
        // last 5 templates.
        Lists.pullUp(list);
        Backend.await(() -> templates.mAdapter.getData().size() == 40);
        // Index 30 lies on the second page (20 to 39).
        assertEquals("高级心肺耐力训练A", templates.mAdapter.getData().get(30).getName());
        Lists.pullUp(list);
        Backend.await(() -> templates.mAdapter.getData().size() == 45);
        // A pull-up after the last page; the view model's latest result is still the SUCCESS of
        // page 3, so no request for page 4 replaced it.
        Lists.pullUp(list);
        ApiResult<PageEntity<PrescriptionTemp>> last = templates.getMViewModel().getTempList().getValue();
        assertEquals(ResultStatus.SUCCESS, last.getStatus());
        assertEquals(3, last.getData().page);

        // Pull-down drops the loaded pages and reloads page 1, so the count falls back to 20 with
        // the first template on top.
        Lists.pullDown(list);
        Backend.await(() -> templates.mAdapter.getData().size() == 20);
        assertEquals("初级心肺耐力训练A", templates.mAdapter.getData().get(0).getName());
        // After the refresh, paging starts again from page 2, giving 40 again.
        Lists.pullUp(list);
        Backend.await(() -> templates.mAdapter.getData().size() == 40);
    }

    /** A row of /patient/details as a message of the patient opens it: the screen it starts. */
    private static Intent fromDetails(Patient patient, Function<ActivityPatientDetailsBinding, SettingBar> row) {
        // Patient details is opened by id through RouteNavigator, and its buttons are only used
        // after the detail request has ended in SUCCESS.
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.INSTANCE.navigateToPatientDetails(app, patient.id);
        PatientDetailsActivity details = Robolectric.buildActivity(PatientDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.await(() -> details.viewModel.getDetailResult().getValue() != null
                && details.viewModel.getDetailResult().getValue().getStatus() == ResultStatus.SUCCESS);
        // The simulated clock goes two seconds forward before the click, as DoctorOfficeTest also
        // does before its button presses.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The click goes to the btn view inside the SettingBar the caller picks, not to the bar
        // itself.
        row.apply(details.viewBinding).findViewById(com.ka.baselib.R.id.btn).performClick();
        // The Intent that button started, which the caller builds into the prescription screen it
        // expects.
        return shadowOf(app).getNextStartedActivity();
    }

    /** 制定处方: the proposed rows, one field changed through its picker, saved; the list then shows it with units. */
    @Test
    public void aPrescriptionMadeWithOneChangedFieldIsSavedAndListed() throws Exception {
        Patient patient = Patient.signIn();
        // The config must be cached before the made screen is built.
        cacheAppConfig(patient);
        PrescriptionMadeActivity made = Robolectric.buildActivity(PrescriptionMadeActivity.class,
                fromDetails(patient, d -> d.btnPrescriptionMade)).setup().get();
        RecyclerView rows = made.viewBinding.recyclerView;
        // Waits for both the three proposed rows and the template name with level, since they
        // arrive separately.
        Backend.await(() -> made.getMAdapter().getData().size() == 3 && made.getMViewModel().getTemplateNameWithLevel().getValue() != null);
        assertEquals("20分钟", text(Lists.row(rows, 0), R.id.tvSportsTimeContent));

        // The sports-time area sits inside the SportsPrescriptionView of the first row; tapping it
        // shows a BottomDialogFragment.
        Lists.tap(((SportsPrescriptionView) Lists.row(rows, 0).findViewById(R.id.group)).binding.layoutSportsTime);
        // Idling the main looper lets the dialog's fragment transaction and picker layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Fragment> shown = made.getSupportFragmentManager().getFragments();
        // The picker is taken as the last fragment added to the activity's manager.
        BottomDialogFragment picker = (BottomDialogFragment) shown.get(shown.size() - 1);
        // 10 to 90 minutes by 5: the fifth is 30.
        picker.viewBinding.pickerView.smoothScrollToValue(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // OK writes the chosen value back into the row before the save.
        picker.viewBinding.okText.performClick();
        assertEquals("30分钟", text(Lists.row(rows, 0), R.id.tvSportsTimeContent));
        made.viewBinding.btnSave.performClick();
        // Saving finishes the activity once the back end accepts it, so isFinishing marks the save
        // as done.
        Backend.await(made::isFinishing);

        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.INSTANCE.navigateToPrescriptionList(app, patient.id);
        PrescriptionListActivity list = Robolectric.buildActivity(PrescriptionListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView saved = list.viewBinding.recyclerView;
        Backend.await(() -> saved.getAdapter().getItemCount() == 3);
        View first = Lists.row(saved, 0);
        // The three saved rows cover four weeks each: 第1~4周, 第5~8周 and, as the third row shows,
        // 第9~12周.
        assertEquals("第1~4周", text(first, R.id.tvWeek));
        assertEquals("初级心肺耐力训练A", text(first, R.id.tvSportsPlanContent));
        assertEquals("30分钟", text(first, R.id.tvSportsTimeContent));
        assertEquals("3次/周", text(first, R.id.tvSportsRateContent));
        assertEquals("4周", text(first, R.id.tvSportsSumContent));
        // Strength and heart rate appear as ranges with their units.
        assertEquals("40%~50%", text(first, R.id.tvSportsStrengthContent));
        assertEquals("90~110次/分", text(first, R.id.tvSportsHeartRateContent));
        assertEquals("第9~12周", text(Lists.row(saved, 2), R.id.tvWeek));
        // The row, bound again for a row without strength and heart-rate ranges, shows none.
        PrescriptionDetailResp bare = ((PrescriptionSportsAdapter) saved.getAdapter()).getData().get(2);
        // An empty strength and a null heart rate must both render as empty text.
        bare.setSportStrength("");
        bare.setSportHeartRate(null);
        // Binds the data of position 2 into the first row's view holder, so the first row's views
        // now show the bare item.
        saved.getAdapter().bindViewHolder(saved.getChildViewHolder(first), 2);
        assertEquals("", text(first, R.id.tvSportsStrengthContent));
        assertEquals("", text(first, R.id.tvSportsHeartRateContent));
        // 处方报告 now shows it.
        assertTrue(MotionScreens.page(fromDetails(patient, d -> d.btnPrescriptionReport)).contains("日内运动时长: 30分钟"));
    }

    /** 处方记录: a change the back end logged, one row; the row opens with its reason, time and only the changed items. */
    @Test
    public void aChangeRecordShowsItsReasonTimeAndOnlyTheChangedItems() {
        Patient patient = Patient.signIn();
        // First save with the proposed rows and no reason, as a baseline.
        JsonArray rows = plan(patient);
        prescribe(patient, rows, null);
        // Changes the first row's daily sport time in place inside rows, then saves again with a
        // reason.
        rows.get(0).getAsJsonObject().addProperty("dailySportTime", 30);
        prescribe(patient, rows, "耐受良好");
        // The newest log entry, whose createDateTime the detail screen must show.
        JsonObject log = patient.get("recipe/patientPrescriptionLog?patientId=" + patient.id).getAsJsonObject()
                .getAsJsonArray("entries").get(0).getAsJsonObject();

        PrescriptionChangeActivity records = Robolectric.buildActivity(PrescriptionChangeActivity.class,
                fromDetails(patient, d -> d.btnPrescriptionRecord)).setup().get();
        // Only one record is expected across two saves, so the first save does not produce a row.
        Backend.await(() -> records.getMAdapter().getData().size() == 1);
        Lists.tap(Lists.row(records.viewBinding.recyclerView, 0));
        PrescriptionChangeDetailActivity change = Robolectric.buildActivity(PrescriptionChangeDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();

        assertEquals("耐受良好", change.viewBinding.tvChangeReasonContent.getText().toString());
        // The time is shown as the back end's string, unformatted.
        assertEquals(log.get("createDateTime").getAsString(), change.viewBinding.tvChangeTimeContent.getText().toString());
        // Only the changed week block is listed.
        assertEquals(1, change.viewBinding.addLayout.getChildCount());
        View item = change.viewBinding.addLayout.getChildAt(0);
        assertEquals("第1~4周", text(item, R.id.tvWeek));
        // A changed value is shown as old → new.
        assertEquals("20分钟 → 30分钟", text(item, R.id.tvSportsTimeContent));
        // The changed field's label is visible, while unchanged fields, both label and content,
        // are hidden.
        assertEquals(View.VISIBLE, item.findViewById(R.id.tvSportsTime).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tvSportsPlan).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tvSportsRateContent).getVisibility());
    }
}
