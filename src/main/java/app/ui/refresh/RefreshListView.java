/*
 * Wraps a view holding a SmartRefreshLayout, a RecyclerView and optional empty and loading
 * overlays, all found by id in the constructor. setData binds an adapter with a fresh list, resets
 * the no-more-data state and hides both loading overlays. appendData adds a page to that adapter
 * and decides from the page size whether load-more stays available. The empty overlay is shown
 * only for a non-null empty list. Showing either loading overlay also starts the header animation
 * and disables load-more.
 */
package app.ui.refresh;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.util.CollectionUtils;
import app.executor.util.EditTextKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ka.baselib.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class RefreshListView {
    public final LinearLayout emptyLayout;
    public final FrameLayout loadingLayout;
    public final FrameLayout loadingLayoutInner;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public RefreshListView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayoutInner = view.findViewById(R.id.loading_layout_inner);
        recyclerView = view.findViewById(R.id.list);
        // Both overlays start hidden. The overlay setters skip null views, so layouts without
        // those ids still work, but refreshLayout and recyclerView are used without checks.
        setLoadingVisible(false);
        setLoadingInnerVisible(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // set the default header for the every refreshLayout
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Keeps the list content in place while the header is pulled.
            layout.setEnableHeaderTranslationContent(false);
            return new MaterialHeader(context).setProgressBackgroundColorSchemeResource(R.color.text_green).setColorSchemeResources(R.color.white, R.color.white, R.color.white);
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Ends both the refresh and the load-more animation, whichever is running.
     */
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * updateData once.
     */
    public void refreshData() {
        // Hides the empty view before autoRefresh starts a refresh, which reaches the refresh
        // listener.
        setEmptyVisible(false);
        refreshLayout.autoRefresh();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnRefreshAndMoreListener(OnRefreshLoadMoreListener listener) {
        refreshLayout.setOnRefreshLoadMoreListener(listener);
    }


    public void setLoadingVisible(boolean isVisible) {
        if (loadingLayout != null) {
            if (isVisible) {
                // This only animates the header and does not call the refresh listener. Hiding the
                // overlay does not re-enable load-more; setLoadMoreEnabled(true) does that.
                refreshLayout.autoRefreshAnimationOnly();
                refreshLayout.setEnableLoadMore(false);
            }
            loadingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoadingInnerVisible(boolean isVisible) {
        if (loadingLayoutInner != null) {
            if (isVisible) {
                refreshLayout.autoRefreshAnimationOnly();
                refreshLayout.setEnableLoadMore(false);
            }
            loadingLayoutInner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the empty view when the list is empty.
     */
    public void updateEmptyState(List data) {
        // A null list keeps the empty view hidden. For example, size 0 shows it and size 3 hides
        // it.
        setEmptyVisible(data != null && (data.size() == 0));
    }

    public void setEmptyVisible(boolean isVisible) {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    public void showEmptyView(String title, @DrawableRes int drawableId, String buttonText, Consumer<Object> consumer) {
        if (emptyLayout != null) {
            AppCompatImageView imageView = emptyLayout.findViewById(R.id.icon);
            TextView textView = emptyLayout.findViewById(R.id.title);
            AppCompatButton button = emptyLayout.findViewById(R.id.btn_empty);
            textView.setText(title);
            // A non-positive id keeps whatever image the layout already has.
            if (drawableId > 0) {
                imageView.setImageResource(drawableId);
            }
            // For null or empty text the button becomes INVISIBLE, which keeps its space in the
            // layout.
            button.setVisibility(TextUtils.isEmpty(buttonText) ? View.INVISIBLE : View.VISIBLE);
            button.setText(buttonText);

            if (consumer != null) {
                // A null consumer leaves the button's click handling unchanged.
                EditTextKt.clicks(button).subscribe(consumer);
            }
        }
    }


    public void setData(BaseQuickAdapter adapter, List data) {
        // The refresh animation is stopped and any earlier no-more-data state is cleared before
        // binding the new list. This lets load-more work again after appendData ended it.
        refreshLayout.finishRefresh();
        refreshLayout.resetNoMoreData();
        recyclerView.setAdapter(adapter);

        adapter.setList(data);

        updateEmptyState(data);
        setLoadingVisible(false);
        RefreshListView.this.setLoadingInnerVisible(false);
    }

    public void appendData(BaseQuickAdapter adapter, List data) {
        adapter.addData(data);

        // A page with fewer than 10 items counts as the last one. For example, 7 items ends
        // load-more with no more data, while 10 or more keeps it open. An empty page also ends it.
        if (CollectionUtils.isEmpty(data) || data.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
