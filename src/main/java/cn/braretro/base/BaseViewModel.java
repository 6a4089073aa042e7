/*
 * Runs RxJava observables for a view model and ties their subscriptions to its lifetime. Every
 * submitRequest variant adds its Disposable to one CompositeDisposable, and onCleared and
 * cancelTask clear it, which disposes whatever is still running. The three- and four-argument
 * variants subscribe on the IO scheduler and call back on the Android main thread. The
 * two-argument variants keep the observable's own threads. The remaining helpers read app strings
 * and pass toast text to LogUtils.
 */
package cn.braretro.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;

import app.executor.util.ErrorHandler;
import app.executor.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class BaseViewModel extends AndroidViewModel {

    /**
     * clear() disposes the members but keeps the container open, so requests submitted after
     * cancelTask are still tracked and disposed later.
     */
    private final CompositeDisposable subscription = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Example: null gives "", and "a" gives "a".
     */
    public static String getStringValue(String str) {
        return str == null ? "" : str;
    }

    public <T> void submitRequest(Observable<T> request,
                                  Consumer<? super T> onNext,
                                  Consumer<Throwable> onError,
                                  Action onComplete) {
        // A null onComplete picks the two-callback subscribe, so nothing runs on completion.
        if (null == onComplete) {
            subscription.add(request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError));
        } else {
            subscription.add(request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError, onComplete));
        }

    }

    public <T> void submitRequest(Observable<T> request,
                                  Consumer<? super T> onNext,
                                  Consumer<Throwable> onError) {
        subscription.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    /**
     * No error consumer is passed, so an error from this request goes to RxJava's global error
     * handler.
     */
    public <T> void submitRequest(Observable<T> request,
                                  Consumer<? super T> onNext) {
        subscription.add(request.subscribe(onNext));
    }

    public <T> void submitRequestCatchError(Observable<T> request,
                                            Consumer<? super T> onNext) {
        // Errors are routed to ErrorHandler.handle instead of a caller-supplied consumer.
        subscription.add(request.subscribe(onNext, ErrorHandler::handle));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        cancelTask();
    }

    public void cancelTask() {
        subscription.clear();
    }

    public String getString(Integer resId) {
        // resId is unboxed here, so a null value throws NullPointerException.
        return getApplication().getString(resId);
    }

    public void showToast(@StringRes int resId) {
        LogUtils.showToastRes(resId);
    }

    public void showToast(String msg) {
        LogUtils.show(msg);
    }

    public void showToastSucceed(String msg) {
        LogUtils.show(msg);
    }

    public void showToastFailed(String msg) {
        LogUtils.show(msg);
    }
    public void showToastTips(String msg) {
        LogUtils.show(msg);
    }
}
