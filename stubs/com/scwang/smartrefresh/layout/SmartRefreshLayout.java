// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
// A FrameLayout around one content child, with the header laid over its top edge and the footer
// over its bottom edge; both stay INVISIBLE (measured, so their heights are known) until a pull, a
// refresh or a load-more shows them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final View header;
    private final View footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean headerTranslationContent = true;
    private boolean footerTranslationContent = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private boolean pulling;
    private float downY;
    // A fling ends away from any touch event, so the bottom is also checked on every scroll.
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        View content = getContent();
        if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new MaterialHeader(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new BallPulseFooter(context);
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The content (from XML, added after the constructor) goes below the header and footer.
        if (footer != null && child != header && child != footer) {
            bringChildToFront(header);
            bringChildToFront(footer);
        }
    }

    @Nullable
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        footerTranslationContent = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore was called before. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** Starts a refresh on the main looper (no layout needed); false when refresh is off or busy. */
    public boolean autoRefresh() {
        return autoRefresh(true);
    }

    /** Shows the refreshing header without calling the refresh listener. */
    public boolean autoRefreshAnimationOnly() {
        return autoRefresh(false);
    }

    private boolean autoRefresh(boolean notify) {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        mainHandler.post(() -> {
            if (state == IDLE && enableRefresh) {
                startRefresh(notify);
            }
        });
        return true;
    }

    /** Ends a refresh; more pages may load afterwards. */
    public RefreshLayout finishRefresh() {
        noMoreData = false;
        return endRefresh();
    }

    /** Ends a refresh and blocks load-more until resetNoMoreData or the next finishRefresh. */
    public RefreshLayout finishRefreshWithNoMoreData() {
        noMoreData = true;
        return endRefresh();
    }

    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            // The footer hides at once, without the library's closing animation.
            showFooter(false);
        }
        return this;
    }

    /** Ends a load-more and blocks further ones until resetNoMoreData. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    private RefreshLayout endRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            // The header closes at once, whereas the library's finishRefresh slides it back after
            // a short delay.
            moveHeader(0);
        }
        return this;
    }

    private void startRefresh(boolean notify) {
        state = REFRESHING;
        // The header and content jump straight to the refreshing offset, with none of the
        // library's sliding animation.
        moveHeader(header.getHeight());
        header.setActivated(true);
        if (notify && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != IDLE || pulling || !enableLoadMore || noMoreData) {
            return;
        }
        state = LOADING;
        showFooter(true);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /** Slides the header down by offset px (0 hides it), moving the content too if enabled. */
    private void moveHeader(float offset) {
        header.setActivated(false);
        header.setVisibility(offset > 0 || state == REFRESHING ? VISIBLE : INVISIBLE);
        header.setTranslationY(offset - header.getHeight());
        View content = getContent();
        if (content != null) {
            content.setTranslationY(headerTranslationContent ? offset : 0);
        }
    }

    private void showFooter(boolean show) {
        footer.setVisibility(show ? VISIBLE : INVISIBLE);
        footer.setActivated(show);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(show && footerTranslationContent ? -footer.getHeight() : 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && state == IDLE && enableRefresh && dy > touchSlop && content != null
                        && !content.canScrollVertically(-1)) {
                    // The pull takes over the gesture: the content gets a cancel.
                    pulling = true;
                    downY = ev.getY();
                    dy = 0;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // Half the finger's travel, at most twice the header's height.
                    moveHeader(Math.max(0f, Math.min(dy / 2f, 2f * header.getHeight())));
                    return true;
                }
                if (dy < -touchSlop && content != null && !content.canScrollVertically(1)) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Released past the header's height: refresh; otherwise spring back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2f >= header.getHeight()) {
                        startRefresh(true);
                    } else {
                        moveHeader(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }
}
