/*
 * Checks the monthly sport-record screen against a session posted through the same upload and
 * feedback calls the motion screens use, and that the test-report route and the ReportService
 * provider resolve through ARouter. The first test posts one session, then reads the month's day
 * and session counts, the calendar mark for today and the record row. It opens the record's report
 * in the web view and finally steps one month back. Screens are built from Intents recorded on
 * Robolectric shadows, and Backend.await waits for asynchronous loads.
 */
package com.ka.report.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ka.baselib.arouter.service.ReportService;
import com.ka.baselib.web.WebH5ViewActivity;
import com.ka.report.R;
import com.ka.report.component.ReportServiceImpl;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.router.RouteNavigator;
import testing.Backend;
import testing.Lists;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class SportRecordsTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A training session of the prescription, ended with the feeling "轻松", as the motion screens send it. */
    private static String train(Patient patient) {
        // The upload answer's reportId links the feedback to that same session; the feedback
        // answer's reportUrl is what the record row must open later.
        String reportId = patient.post("prescriptionSportUpload",
                "{\"prescriptionId\":\"rx1001\",\"reportId\":\"\",\"sortNum\":1,\"code\":\"march\",\"actionFinishFlag\":true}")
                .getAsJsonObject().get("reportId").getAsString();
        return patient.post("prescriptionSportFeedBack",
                "{\"prescriptionId\":\"rx1001\",\"reportId\":\"" + reportId + "\",\"afterSportFeeling\":\"04\"}")
                .getAsJsonObject().get("reportUrl").getAsString();
    }

    /** /report/data/motion: the month's counts, marked days and records of a session the motion screens recorded; a record opens its report; Up goes to the month before. */
    @Test
    public void theMonthsSportDaysAndRecordsShowAndARecordOpensItsReport() {
        Patient patient = Patient.signIn();
        String reportUrl = train(patient);
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.INSTANCE.navigateToMotionReport(app, "");
        ReportMotionDataActivity sport = Robolectric.buildActivity(ReportMotionDataActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView records = sport.viewBinding.includeRecyclerView.list;
        // Waits for both the record row and the day count, since they are filled by separate
        // updates.
        Backend.await(() -> records.getAdapter().getItemCount() == 1 && sport.viewBinding.tvDay.getText().length() > 0);

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1 in the month title.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", sport.viewBinding.tvDate.getText().toString());
        assertEquals("运动天数：1天", sport.viewBinding.tvDay.getText().toString());
        assertEquals("运动次数：1次", sport.viewBinding.tvCount.getText().toString());
        assertTrue(sport.viewBinding.calendarView.isMarked(today.get(Calendar.DAY_OF_MONTH)));
        View row = Lists.row(records, 0);
        // Shown as minutes and seconds, two digits each.
        assertEquals("00分30秒", text(row, R.id.tv_time));
        assertTrue(text(row, R.id.tv_content).endsWith("运动项目：心脏康复有氧训练处方"));
        assertEquals("运动感受：轻松", text(row, R.id.tv_content1));

        Lists.tap(row);
        Intent report = shadowOf(sport).getNextStartedActivity();
        assertEquals(WebH5ViewActivity.class.getName(), report.getComponent().getClassName());
        // The report URL travels as the WebH5ViewActivity_data string extra.
        assertEquals(reportUrl, report.getStringExtra("WebH5ViewActivity_data"));

        // The up arrow loads the previous month, which holds no sessions.
        Lists.tap(sport.viewBinding.ivUp);
        Backend.await(() -> records.getAdapter().getItemCount() == 0 && "运动天数：0天".equals(sport.viewBinding.tvDay.getText().toString()));
        // Previous month, 1-based, from a zero-based month m: (m + 11) % 12 + 1, so January (m =
        // 0) gives 12 and March (m = 2) gives 2.
        assertEquals((today.get(Calendar.MONTH) + 11) % 12 + 1, sport.viewBinding.calendarView.getMonth());
        assertFalse(sport.viewBinding.calendarView.isMarked(today.get(Calendar.DAY_OF_MONTH)));
    }

    /** /report/data/test, and the ReportService provider the Providers table names. */
    @Test
    public void theTestReportScreenOpensAndTheReportServiceIsFoundByItsInterface() {
        Patient.signIn();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/report/data/test").navigation(app);
        ReportTestActivity test = Robolectric.buildActivity(ReportTestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("测试报告", test.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, test.viewBinding.llOne.getVisibility());

        // Looking the provider up by its interface must yield ReportServiceImpl.
        assertTrue(ARouter.getInstance().navigation(ReportService.class) instanceof ReportServiceImpl);
    }
}
