/*
 * Exercises 我的数据: the index list, a number index's records and trend chart with its input dialog,
 * and a file index's paged report files with upload and detail. Helpers chain the steps:
 * openIndexes waits for all six index rows, tapIndex returns the Intent a row starts, openValues
 * builds the number screen and waits for chart data, and openInput and enter drive the value
 * dialog. Tests post values or files through the Patient first when they need existing data, then
 * check that the records, chart and index list agree. GLUCOSE and ECG are row positions in the
 * index list, so they depend on the order the back end returns.
 */
package com.ka.report.ui.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.chart.base.data.ChartData;
import app.executor.chart.base.data.LineData;
import app.router.RouteNavigator;
import com.ka.baselib.widget.InputUnitDialogFragment;
import com.ka.report.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Backend;
import testing.Lists;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class DataRecordsTest {

    /**
     * Position of 空腹血糖 in the index list.
     */
    private static final int GLUCOSE = 0;
    /**
     * Position of the file index whose screen is titled 心电图.
     */
    private static final int ECG = 4;

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 我的数据 as the mine tab opens it, with the indexes loaded. */
    private static ReportDataActivity openIndexes() {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.INSTANCE.navigateToReportData(app, "");
        ReportDataActivity indexes = Robolectric.buildActivity(ReportDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // All six index rows must be bound before a position can be tapped.
        Backend.await(() -> indexes.viewBinding.recyclerView.getAdapter().getItemCount() == 6);
        return indexes;
    }

    /** The screen a tap on the index row opens. */
    private static Intent tapIndex(ReportDataActivity indexes, int position) {
        Lists.tap(Lists.row(indexes.viewBinding.recyclerView, position));
        return shadowOf(indexes).getNextStartedActivity();
    }

    private static ReportDataDetailActivity openValues(Intent open) {
        ReportDataDetailActivity values = Robolectric.buildActivity(ReportDataDetailActivity.class, open).setup().get();
        // Chart data is set only after the first load, so its presence marks the screen as loaded.
        Backend.await(() -> values.viewBinding.lineChart.getChartData() != null);
        return values;
    }

    private static InputUnitDialogFragment openInput(ReportDataDetailActivity values) {
        Lists.tap(values.viewBinding.btnSub);
        // Null when no dialog with that tag is showing.
        return (InputUnitDialogFragment) values.getSupportFragmentManager().findFragmentByTag("InputUnitDialogFragment");
    }

    private static void enter(InputUnitDialogFragment input, String value) {
        // Types the value, then confirms with OK.
        input.viewBinding.input.setText(value);
        Lists.tap(input.viewBinding.okText);
    }

    private static List<Double> chartValues(ReportDataDetailActivity values) {
        ChartData<String, LineData> chart = values.viewBinding.lineChart.getChartData();
        // Only the first column's Y values are read; a chart with no columns gives an empty list.
        return chart.getColumnDataList().isEmpty() ? List.of() : chart.getColumnDataList().get(0).getChartYDataList();
    }

    /** 我的数据 → a number index → a value entered through the input dialog: saved, page 1 and the chart reloaded, the index list too. */
    @Test
    public void aValueEnteredShowsInTheRecordsTheChartAndTheIndexList() {
        Patient.signIn();
        ReportDataActivity indexes = openIndexes();
        View glucose = Lists.row(indexes.viewBinding.recyclerView, GLUCOSE);
        assertEquals("空腹血糖", text(glucose, R.id.tv_name));
        // An index with no value yet reads 未记录.
        assertEquals("未记录", text(glucose, R.id.tv_content));
        ReportDataDetailActivity values = openValues(tapIndex(indexes, GLUCOSE));
        assertEquals("空腹血糖", values.toolbar.getTitle().toString());
        // The axis tops out at 33.3, the same limit the input dialog enforces.
        assertEquals(33.3, values.viewBinding.lineChart.getLeftVerticalAxis().getMaxValue(), 0);

        enter(openInput(values), "5.5");
        RecyclerView records = values.viewBinding.includeRecyclerView.list;
        // Saving reloads page 1 of the records.
        Backend.await(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("5.5mmol/L", text(Lists.row(records, 0), R.id.tv_content));
        assertEquals(List.of(5.5), chartValues(values));
        // One point gives one x label.
        assertEquals(1, values.viewBinding.lineChart.getChartData().getCharXDataList().size());
        // The index list on the screen below also refreshes to the new value.
        Backend.await(() -> "5.5mmol/L".equals(text(Lists.row(indexes.viewBinding.recyclerView, GLUCOSE), R.id.tv_content)));
    }

    /** The range is checked by the dialog, the decimals by the back end; both refusals show their message and save nothing. */
    @Test
    public void aValueOutOfRangeOrWithTooManyDecimalsIsRefusedWithItsMessage() {
        Patient.signIn();
        ReportDataDetailActivity values = openValues(tapIndex(openIndexes(), GLUCOSE));
        InputUnitDialogFragment input = openInput(values);

        // 40 is above 33.3, so the dialog refuses it with a toast and stays open.
        enter(input, "40");
        assertEquals("只能输入小于等于33.3值", ShadowToast.getTextOfLatestToast());
        assertNotNull(values.getSupportFragmentManager().findFragmentByTag("InputUnitDialogFragment"));
        // 5.55 passes the range check; the back end refuses its two decimals, so the toast comes
        // asynchronously.
        enter(input, "5.55");
        Backend.await(() -> "最多保留1位小数".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal saved a record.
        assertEquals(0, values.viewBinding.includeRecyclerView.list.getAdapter().getItemCount());
    }

    /** The trend chart takes the latest seven values, oldest first; the records page by ten and more pages leave the chart as it is. */
    @Test
    public void theChartShowsTheLatestSevenInTimeOrderAndTheRecordsLoadTenAtATime() {
        Patient patient = Patient.signIn();
        // Posts values 1 to 12, oldest first, to the index the GLUCOSE row opens.
        for (int i = 1; i <= 12; i++) patient.post("report/dataIndexNumAdd", "{\"dataIndexId\":\"1\",\"dataIndexValue\":\"" + i + "\"}");
        ReportDataDetailActivity values = openValues(tapIndex(openIndexes(), GLUCOSE));
        RecyclerView records = values.viewBinding.includeRecyclerView.list;
        // The first page holds 10 of the 12.
        Backend.await(() -> records.getAdapter().getItemCount() == 10);

        // The chart takes the latest seven (6 to 12) and shows them oldest first, while the
        // records list is newest first.
        assertEquals(List.of(6.0, 7.0, 8.0, 9.0, 10.0, 11.0, 12.0), chartValues(values));
        assertEquals("12mmol/L", text(Lists.row(records, 0), R.id.tv_content));
        Lists.pullUp(records);
        // The second page adds the remaining 2, giving 12, with the oldest value last.
        Backend.await(() -> records.getAdapter().getItemCount() == 12);
        assertEquals("1mmol/L", text(Lists.row(records, 11), R.id.tv_content));
        // Loading more records leaves the chart unchanged.
        assertEquals(List.of(6.0, 7.0, 8.0, 9.0, 10.0, 11.0, 12.0), chartValues(values));
    }

    /** A number index without tableStep opens (it crashed) and still offers the input dialog. */
    @Test
    public void anIndexWithoutAScaleOpensAndTakesInput() {
        Patient.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // An index description without tableStep, passed straight to the detail route.
        RouteNavigator.INSTANCE.navigateToReportDetail(app, "{\"code\":\"weight\",\"name\":\"体重\",\"id\":\"99\",\"unit\":\"kg\",\"type\":\"number\"}", "");
        ReportDataDetailActivity values = openValues(shadowOf(app).getNextStartedActivity());
        assertEquals("体重", values.toolbar.getTitle().toString());
        assertNotNull(openInput(values));
    }

    /** The report files of a file index page by ten and refresh from the first page. */
    @Test
    public void theReportFilesLoadTenAtATimeAndRefreshFromTheFirst() {
        Patient patient = Patient.signIn();
        // Twelve files are posted in order, so the twelfth is the newest.
        for (int i = 1; i <= 12; i++) {
            patient.post("report/dataIndexFileAdd", "{\"dataIndexId\":\"10\",\"dataIndexStatus\":\"normal\",\"dataIndexValue\":\"正常\","
                    + "\"fileName\":\"心电图" + i + "\",\"fileUrl\":\"http://127.0.0.1/ecg" + i + ".jpg\"}");
        }
        ReportDataFileActivity files = Robolectric.buildActivity(ReportDataFileActivity.class, tapIndex(openIndexes(), ECG)).setup().get();
        RecyclerView reports = files.viewBinding.includeRecyclerView.list;
        Backend.await(() -> reports.getAdapter().getItemCount() == 10);
        // Files are listed newest first.
        assertEquals("心电图12", text(Lists.row(reports, 0), R.id.tv_name));

        Lists.pullUp(reports);
        Backend.await(() -> reports.getAdapter().getItemCount() == 12);
        assertEquals("心电图1", text(Lists.row(reports, 11), R.id.tv_name));
        // Pull-down reloads page 1 only, so the count drops back to 10.
        Lists.pullDown(reports);
        Backend.await(() -> reports.getAdapter().getItemCount() == 10);
        assertEquals("心电图12", text(Lists.row(reports, 0), R.id.tv_name));
    }

    /** A file index → upload (album image through OSS, name, status) → the list and index refreshed → the record's detail and image preview. */
    @Test
    public void aReportFileUploadedWithItsImageOpensItsDetail() throws Exception {
        Patient.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front so the image picker starts without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ReportDataActivity indexes = openIndexes();
        // A file index with no file reads 未上传.
        assertEquals("未上传", text(Lists.row(indexes.viewBinding.recyclerView, ECG), R.id.tv_content));
        ReportDataFileActivity files = Robolectric.buildActivity(ReportDataFileActivity.class, tapIndex(indexes, ECG)).setup().get();
        RecyclerView reports = files.viewBinding.includeRecyclerView.list;
        assertEquals("心电图", files.toolbar.getTitle().toString());

        Lists.tap(files.viewBinding.btnSub);
        ReportDataFileUploadActivity upload = Robolectric.buildActivity(ReportDataFileUploadActivity.class,
                shadowOf(files).getNextStartedActivity()).setup().get();
        RecyclerView images = upload.viewBinding.recyclerView;
        // Tapping the image slot in the first grid row shows a choice dialog.
        Lists.tap(Lists.row(images, 0).findViewById(R.id.iv_image));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        // Writes known bytes to a cache file so the stored image can later be compared byte for
        // byte.
        File photo = new File(app.getCacheDir(), "ecg.jpg");
        byte[] bytes = "an ECG strip".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // The picker result is delivered as a list of paths under select_result.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The grid grows to two rows once the picked path is added.
        Backend.await(() -> images.getAdapter().getItemCount() == 2);
        upload.viewBinding.etName.setText("我的心电图");
        // Marks the report abnormal, which the list then shows as 异常 with its tips icon.
        Lists.tap(upload.viewBinding.btnAbnormity);
        Lists.tap(upload.viewBinding.btnSub);
        // The upload screen finishes after the save succeeds.
        Backend.await(upload::isFinishing);

        Backend.await(() -> reports.getAdapter().getItemCount() == 1);
        View row = Lists.row(reports, 0);
        assertEquals("我的心电图", text(row, R.id.tv_name));
        assertEquals("异常", text(row, R.id.tv_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_tips).getVisibility());
        // The index row picks up the new status too.
        Backend.await(() -> "异常".equals(text(Lists.row(indexes.viewBinding.recyclerView, ECG), R.id.tv_content)));

        Lists.tap(row);
        ReportDataFileDetailActivity detail = Robolectric.buildActivity(ReportDataFileDetailActivity.class,
                shadowOf(files).getNextStartedActivity()).setup().get();
        assertEquals("我的心电图", detail.viewBinding.etName.getText().toString());
        assertEquals("异常", detail.viewBinding.btnNormal.getText().toString());
        // The abnormal status is drawn in text_orange.
        assertEquals(ContextCompat.getColor(app, R.color.text_orange), detail.viewBinding.btnNormal.getCurrentTextColor());
        assertEquals(1, detail.getUploadAdapter().getData().size());
        String url = detail.getUploadAdapter().getData().get(0).getImgUrl();
        // The stored image must hold exactly the bytes written, proving the file itself went
        // through the upload.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        Lists.tap(Lists.row(detail.viewBinding.recyclerView, 0).findViewById(R.id.iv_image));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        // The preview hands the image URL to an ACTION_VIEW Intent.
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(url, preview.getDataString());
    }
}
