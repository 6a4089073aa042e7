/*
 * Checks RefreshListView against a BaseQuickAdapter of strings. An empty first page shows the
 * empty layout and attaches the adapter. A full page hides the empty layout, and appendData adds
 * rows after the existing ones.
 */
package app.ui.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ka.baselib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

    /**
     * Builds count rows numbered from index from, e.g. page(10, 7) gives 记录10 to 记录16.
     */
    private static List<String> page(int from, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            rows.add("记录" + i);
        }
        return rows;
    }

    /** The list pages (report data, devices, motion): an empty first page shows the empty view, pages append. */
    @Test
    public void pagesFillTheListAndAnEmptyOneShowsTheEmptyView() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The layout must be set first, because RefreshListView is built from the content view,
        // which must already hold that layout.
        host.setContentView(R.layout.list_refresh);
        RefreshListView list = new RefreshListView(host.findViewById(android.R.id.content));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };

        // setData with an empty list still installs the adapter.
        list.setData(adapter, new ArrayList<>());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertSame(adapter, list.recyclerView.getAdapter());

        list.setData(adapter, page(0, 10));
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        list.appendData(adapter, page(10, 7));
        // 10 rows from setData plus 7 appended give 17, so the last row, at index 16, is 记录16.
        assertEquals(17, adapter.getData().size());
        assertEquals("记录16", adapter.getData().get(16));
    }
}
