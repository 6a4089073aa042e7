/*
 * View-binding activity base that runs a fixed setup order in onCreate: ARouter injection, density
 * based on screen height, then the abstract initView, initListener and initData hooks. It reads
 * ApiResult objects to switch the loading indicator and to decide which error messages become
 * toasts. It runs Rx streams on the main thread and holds their subscriptions until onDestroy.
 * Status bar styling uses the same opt-in setContentView pattern as IBaseActivity, and toolbar
 * helpers apply dark or light title styles.
 */
package com.ka.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import app.executor.util.ErrorReporter;
import app.executor.util.LogUtils;
import app.config.ConfigFlags;
import app.session.AuthManager;

import cn.braretro.base.BaseViewBindingActivity;
import cn.braretro.base.BaseViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ka.baselib.R;
import com.ka.baselib.entity.UserCache;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public abstract class IBaseViewBindingActivity<Q extends BaseViewModel, V extends ViewBinding> extends BaseViewBindingActivity<Q, V> {

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 检测接口返回状态码。
     */
    public boolean isErrorResult(ApiResult result) {
        // A null result does not count as an error. An error result also stops the loading
        // indicator.
        boolean isError = result != null && result.getStatus() == ResultStatus.ERROR;
        if (isError) {
            setLoading(false);
        }
        return isError;
    }

    /**
     * Expects a non-null result. These four codes are the ones showError treats specially.
     */
    public boolean isSpecialCode(ApiResult result) {
        return (result.getCode() == 10001 || result.getCode() == 10002 || result.getCode() == 10003 || result.getCode() == 10006);
    }

    public boolean isSuccessResult(ApiResult result) {
        // Loading stops only on success, so LOADING or ERROR results leave the indicator as it is.
        boolean isSuccess = result != null && result.getStatus() == ResultStatus.SUCCESS;
        if (isSuccess) {
            setLoading(false);
        }
        return isSuccess;
    }

    public void handleLoadingResult(ApiResult result) {
        // The result must be non-null. Any status other than LOADING hides the indicator.
        setLoading(result.getStatus() == ResultStatus.LOADING);
    }

    public void handleResult(ApiResult result) {
        // Results with a null or empty message are ignored entirely, including their effect on the
        // loading state.
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            // showError does not touch the loading state, so when this returns true the indicator
            // stays as it was.
            if (AuthManager.AuthErrorHandler.handleError(this, result)) {
                //处理错误码
                showError(result.getCode(), result.getMessage());
            } else {
                setLoading(false);
            }
        }
    }

    public void showError(int code, String error) {
        // For example, 10002 shows nothing, 10006 shows a toast only when the user is logged out,
        // and 500 always shows the message.
        if (code == 10001 || code == 10002 || code == 10003) {
            // no message for these codes
        } else {
            if (!UserCache.INSTANCE.isLogin() || code != 10006) {
                showToast(error);
            }
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initDisplayDensity();
        // These hooks run after initDisplayDensity, so they see the height-based density when
        // converting dimensions.
        initView();
        initListener();
        initData();
    }

    /*
      按照屏幕高度设置密度和字体缩放
     * */
    public void initDisplayDensity() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Density is scaled so the screen height spans 760 dp. A 1520-pixel-high screen gets
        // density 2.0 and densityDpi 320, and a 2280-pixel one gets 3.0 and 480.
        float pointHeight = 760.0f;
        float newDensity = (float) displayMetrics.heightPixels / pointHeight;
        // These fields belong to the Resources' display metrics, so the change applies to
        // everything resolved through those resources. Because scaledDensity equals density, sp
        // text ignores the user's font scale.
        displayMetrics.density = newDensity;
        displayMetrics.scaledDensity = newDensity;
        displayMetrics.densityDpi = (int) (160.0f * newDensity);
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing ends any streams started through subscribeTo, so callbacks stop arriving once
        // the activity is destroyed.
        disposables.clear();
    }

    public boolean shouldInitImmersionBar() {
        return false;
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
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

    public <T> void subscribeTo(Observable<T> observable, Consumer<? super T> onNext) {
        // Results are delivered through AndroidSchedulers.mainThread() and the subscription is added to disposables.
        // Errors are only logged and reported when DEBUG is set, and are dropped otherwise.
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwable -> {
                    if (ConfigFlags.DEBUG) {
                        LogUtils.log(throwable.getMessage());
                        ErrorReporter.report(throwable);
                    }
                }));
    }

    /**
     * Hides the soft keyboard.
     */
    public void hideKeyboard() {
        try {
            // peekDecorView returns null before the window's decor exists, and then nothing is
            // hidden. Any exception is printed and ignored.
            View view = this.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    /**
     * 深色Title
     */
    public void setDarkToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 白色Title
     */
    public void setLightToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            // Light style: a white title on the 373A4B background with the ic_white_black
            // navigation icon, the reverse of setDarkToolbarTitle's colors.
            toolbar.setNavigationIcon(R.drawable.ic_white_black);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_373A4B));
        }
    }
}
