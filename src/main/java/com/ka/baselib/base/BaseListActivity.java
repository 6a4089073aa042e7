/*
 * Base activity that shows the shared pull-to-refresh list layout and styles the status bar around
 * the appbar view with a white background and dark icons.
 */
package com.ka.baselib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ui.refresh.RefreshListView;

import cn.braretro.base.BaseViewModel;

import com.ka.baselib.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * for base list activity.
 */
public class BaseListActivity<Q extends BaseViewModel> extends IBaseActivity<Q> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.list_refresh);
        if (shouldInitImmersionBar()) {
            initImmersionBar();
        }
    }

    public RefreshListView listHelper;

    /**
     * Call this after the content view is in place, because RefreshListView wraps rootView.
     * Refresh and load-more both start disabled and must be enabled explicitly.
     */
    public void initRefresh() {
        listHelper = new RefreshListView(rootView);
        listHelper.setRefreshEnabled(false);
        listHelper.setLoadMoreEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean shouldInitImmersionBar() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // The appbar view is registered as the title bar, so ImmersionBar can offset it below the
        // status bar.
        ImmersionBar.with(this)
                .titleBar(R.id.appbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
