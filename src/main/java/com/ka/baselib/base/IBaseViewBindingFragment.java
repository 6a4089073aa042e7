/*
 * View-binding fragment base that, once its view is created, wires toolbar navigation to the
 * host's back press, injects ARouter fields and calls initView, initListener and initData in that
 * order. It offers ApiResult helpers for the loading indicator and for routing errors. It
 * registers for host back stack changes between onActivityCreated and onDestroyView and keeps Rx
 * subscriptions until onDestroy.
 */
package com.ka.baselib.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import app.executor.util.LogUtils;
import app.config.ConfigFlags;
import app.session.AuthManager;

import cn.braretro.base.BaseViewBindingFragment;
import cn.braretro.base.BaseViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class IBaseViewBindingFragment<Q extends BaseViewModel, V extends ViewBinding> extends BaseViewBindingFragment<Q, V> implements FragmentManager.OnBackStackChangedListener {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 检测接口返回状态码。
     */
    public boolean handleSuccess(ApiResult result) {
        return checkSuccess(result, true);
    }

    /**
     * When needClose is false, success is reported without hiding the loading indicator, so the
     * caller decides when to hide it.
     */
    public boolean checkSuccess(ApiResult result, boolean needClose) {
        boolean isSuccess = result != null && result.getStatus() == ResultStatus.SUCCESS;
        if (isSuccess && needClose) {
            setLoading(false);
        }
        return isSuccess;
    }

    public void handleLoading(ApiResult result) {
        // The result must be non-null. Any status other than LOADING hides the indicator.
        setLoading(result.getStatus() == ResultStatus.LOADING);
    }

    public void handleResult(ApiResult result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            // Uses hostActivity as the context for AuthErrorHandler. A null or empty message skips
            // all handling, and a false return only stops loading.
            if (AuthManager.AuthErrorHandler.handleError(hostActivity, result)) {
                //处理错误码
                onLoadError(result.getCode(), result.getMessage());
            } else {
                setLoading(false);
            }
        }
    }

    /**
     * An error result that needs handling; lists override this to show their empty view.
     */
    public void onLoadError(int code, String error) {
        // By default this goes to handleErrorCode, and the loading indicator is left unchanged on
        // this path.
        handleErrorCode(code, error);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        // Injection comes before initView, so autowired fields are filled by the time the init
        // hooks run.
        ARouter.getInstance().inject(this);
        initView();
        initListener();
        initData();
    }

    private void onNavigationClick(View v) {
        hostActivity.onBackPressed();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getHostActivity() != null) {
            getHostActivity().getSupportFragmentManager().addOnBackStackChangedListener(this);
        }

        // isImmersionEnabled defaults to false here, unlike in IBaseFragment, so styling runs only
        // when a subclass returns true.
        if (isImmersionEnabled() && !isImmersionDisabled()) {
            initImmersionBar();
        }
    }

    public boolean isImmersionDisabled() {
        return false;
    }

    public boolean isImmersionEnabled() {
        return false;
    }

    public void initImmersionBar() {
        // Exceptions from ImmersionBar are swallowed, which leaves the status bar unstyled.
        try {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarWithKitkatEnable(false)
                    .init();

        } catch (Exception ignored) {
        }
    }


    public <T> void subscribeTo(Observable<T> observable, Consumer<? super T> onNext) {
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwable -> {
                    // Unlike the activity version, errors are only logged, not reported, and only
                    // when DEBUG is set. Results arrive on the main thread.
                    if (ConfigFlags.DEBUG) {
                        LogUtils.log(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loading indicator and stops back stack callbacks once the view is gone.
        setLoading(false);
        getHostActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions outlive onDestroyView and are cleared only when the fragment itself is
        // destroyed.
        disposables.clear();
    }
}
