/*
 * Common activity base that injects ARouter fields on creation and clears Rx subscriptions on
 * destroy. It applies the dark-font status bar whenever a content view is set, but only if a
 * subclass opts in through shouldInitImmersionBar.
 */
package com.ka.baselib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.braretro.base.BaseLiveDataActivity;
import cn.braretro.base.BaseViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ka.baselib.R;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class IBaseActivity<Q extends BaseViewModel> extends BaseLiveDataActivity<Q> {
    /**
     * Subclasses add their subscriptions here. clear() in onDestroy disposes them and leaves the
     * container reusable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();


    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * The default is false, so setContentView styles the status bar only for subclasses that
     * return true.
     */
    public boolean shouldInitImmersionBar() {
        return false;
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Running here ties the styling to the moment the layout exists, and both setContentView
        // overloads do the same.
        if (shouldInitImmersionBar()) {
            initImmersionBar();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (shouldInitImmersionBar()) {
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setToolbarTitle(String title) {
        // toolbar comes from the base class, and when it is null the title request is ignored.
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }
}
