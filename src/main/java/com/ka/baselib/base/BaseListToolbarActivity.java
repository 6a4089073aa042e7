/*
 * Base activity that places the pull-to-refresh list layout inside the frame of a toolbar layout
 * and gives the appbar a dark-font status bar.
 */
package com.ka.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import cn.braretro.base.BaseViewModel;

import com.ka.baselib.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * for base list activity with toolbar.
 */
public class BaseListToolbarActivity<Q extends BaseViewModel> extends IBaseActivity<Q> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_with_toolbar_layout);
        // Passing frame_holder as the parent attaches the inflated list to it, so the toolbar
        // layout must contain that id.
        LayoutInflater.from(this).inflate(R.layout.list_refresh, findViewById(R.id.frame_holder));
        if (shouldInitImmersionBar()) {
            initImmersionBar();
        }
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
        // Unlike BaseListActivity, no status bar color is set here.
        ImmersionBar.with(this)
                .titleBar(R.id.appbar)
                .statusBarDarkFont(true)
                .init();
    }
}
