/*
 * Checks the debug list of recorded network calls. One real version request is made through
 * PublicRepository to the local backend so that there is a call to list. JsonActivity is then
 * opened, and its RecyclerView is measured and laid out by hand so that rows exist as views. The
 * test finds the row for the version endpoint and checks its header text and that binding the row
 * again leaves the header's line limit unchanged. Finally it checks that a click on the row adds
 * the JSON viewer fragment.
 */
package com.ka.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import app.network.repository.PublicRepository;
import com.ka.baselib.R;
import com.ka.baselib.entity.VersionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class JsonActivityTest {

    /** The debug list shows the app's recorded calls; a row opens its answer in the JSON viewer. */
    @Test
    public void recordedCallsAreListedAndOpenInTheViewer() {
        Backend.server();
        LiveData<ApiResult<VersionEntity>> version = PublicRepository.RepositoryHolder.instance.getRepository().fetchVersion();
        // An empty observer keeps the LiveData active so the request is actually made; the wait
        // then ends on the first status other than LOADING.
        version.observeForever(result -> { });
        Backend.await(() -> version.getValue() != null && version.getValue().getStatus() != ResultStatus.LOADING);

        JsonActivity list = Robolectric.buildActivity(JsonActivity.class).setup().get();
        // Runs the work posted to the main looper during setup, such as filling the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.listHelper.recyclerView;
        // Robolectric performs no layout pass of its own. Measuring 1080 pixels wide and at most
        // 20000 high, then laying out, makes the RecyclerView create child views for every row
        // that fits.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View versionRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Matches on the path suffix because the host and port of the local backend vary
            // between runs; if several rows match, the last one is kept.
            if (((TextView) row.findViewById(R.id.tv_json)).getText().toString().endsWith("/api/patient/app/version")) {
                versionRow = row;
            }
        }
        assertNotNull(versionRow);
        assertTrue(((TextView) versionRow.findViewById(R.id.tv_header)).getText().toString().contains("Accept: application/json"));

        // A row bound again, as a recycled one is, keeps its header as the first bind left it.
        TextView header = versionRow.findViewById(R.id.tv_header);
        int lines = header.getMaxLines();
        RecyclerView.ViewHolder holder = rows.getChildViewHolder(versionRow);
        // Binding the holder again at its own position mimics what happens to a recycled row.
        rows.getAdapter().bindViewHolder(holder, holder.getAdapterPosition());
        assertEquals(lines, header.getMaxLines());

        versionRow.performClick();
        // The click commits a fragment transaction, which only completes once the main looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("JSON_VIEWER"));
    }
}
