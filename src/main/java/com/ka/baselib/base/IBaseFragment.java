/*
 * Fragment base that sends toolbar navigation to the host activity's back press and listens to the
 * host's back stack between onActivityCreated and onDestroyView. It can also style the status bar,
 * and it clears Rx subscriptions in onDestroy.
 */
package com.ka.baselib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.braretro.base.BaseLiveDataFragment;
import cn.braretro.base.BaseViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class IBaseFragment<Q extends BaseViewModel> extends BaseLiveDataFragment<Q> implements FragmentManager.OnBackStackChangedListener {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        ARouter.getInstance().inject(this);
    }

    private void onNavigationClick(View v) {
        hostActivity.onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is registered here and removed in onDestroyView, so onBackStackChanged
        // fires only while the view exists.
        if (getHostActivity() != null) {
            getHostActivity().getSupportFragmentManager().addOnBackStackChangedListener(this);
        }
        // This runs only when isImmersionEnabled is true (the default) and isImmersionDisabled is
        // false (the default). Either override turns it off.
        if (isImmersionEnabled() && !isImmersionDisabled()) {
            initImmersionBar();
        }
    }

    public boolean isImmersionDisabled() {
        return false;
    }

    public boolean isImmersionEnabled() {
        return true;
    }

    public void initImmersionBar() {
        // Any exception from ImmersionBar is swallowed, so a failure leaves the status bar
        // unstyled instead of crashing.
        try {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarWithKitkatEnable(false)
                    .init();

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the activity's loading state so it does not outlive this view.
        setActivityLoading(false);
        getHostActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared in onDestroy, not onDestroyView, so they keep running while
        // the view is torn down and recreated.
        super.onDestroy();
        disposables.clear();
    }
}
