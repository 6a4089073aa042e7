/*
 * Wraps a Retrofit call as LiveData: the first time an observer becomes active the call is
 * enqueued, and its response or failure is turned into an ApiResponse2 on an RxJava io thread and
 * posted. The started flag lets fetch run its body once per instance, so later activations only
 * replay the last posted value. The error code comes from the constructor or, if that is null,
 * from the app config, and it supplies default messages. Each mapped result carries start and end
 * nanoTime stamps.
 */
package cn.braretro.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.core.config.ConfigUtil;
import app.result.ApiResponse2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 封装 {@code Call} 实现的可以作为服务端返回数据的{@link LiveData},
 * 收到的信息包装在 {@link ApiResponse2} 里
 * <p>
 * 如果收到一个错误，请求失败，或者在解析response中有错误，
 * 都会通过 {@link ApiResponse2} 通知
 * <p>
 */
@SuppressLint("CheckResult")
public class ApiLiveData<T> extends LiveData<ApiResponse2<T>> {
    /**
     * A Retrofit Call can be enqueued only once, which is why fetch guards it with started.
     */
    public final Call<T> apiCall;


    public final Type responseType;
    /**
     * Flips to true on the first fetch and nothing here resets it, so requesting again needs a new
     * ApiLiveData.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    public ErrorCode errorCode;

    public ApiLiveData(Call<T> call, Type type, ErrorCode code) {
        this.apiCall = call;
        this.responseType = type;
        this.errorCode = code;
    }

    @Override
    public void onActive() {
        super.onActive();
        fetch();
    }

    public final void fetch() {
        if (started.compareAndSet(false, true)) {
            if (errorCode == null) {
                // Resolved before the request, so the callbacks below use the constructor's code
                // or else the configured one.
                errorCode = ConfigUtil.Holder.INSTANCE.getConfig().errorCode;
            }
            //开始获取服务器返回数据
            final long startNs = System.nanoTime();
            // startNs is taken before enqueue, so the recorded span covers network time plus
            // parsing; e.g. a start at 1,000,000 ns and mapping finished at 251,000,000 ns gives
            // 250 ms.
            apiCall.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Each just() emits one item, so combineLatest emits exactly one combined
                    // value; subscribeOn(io) moves parsing off the callback thread, which is why
                    // results go through postValue rather than setValue.
                    Observable.combineLatest(
                            Observable.just(response),
                            Observable.just(responseType),
                            Observable.just(startNs),
                            (httpResponse, type, start) -> {
                                //将response封装为ApiResult,即解析接口返回数据
                                ApiResponse2<T> apiResult = ApiResponse2.fromResponse(httpResponse,type,errorCode);
                                apiResult.setStartTime(start);
                                apiResult.setEndTime(System.nanoTime());
                                return apiResult;
                            }
                    ).subscribeOn(Schedulers.io())
                            .subscribe(
                                    result -> {
                                        //接口已返回
                                        if (!result.isSuccessful()) {
                                            // Only unsuccessful results get the fallback text, and
                                            // only when the parsed message is empty.
                                            if (TextUtils.isEmpty(result.getMessage())) {
                                                //给一个默认
                                                result.setMessage(errorCode.error());
                                            }
                                        }
                                        postValue(result);
                                    },
                                    throwable -> {
                                        //接口返回后，在解析返回值的时候出错了
                                        postValue(
                                                ApiResponse2.failure(
                                                        errorCode.getErrorMessage(throwable)));
                                    }
                            );
                }

                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    Observable.combineLatest(
                            Observable.just(throwable),
                            Observable.just(startNs),
                            ((error, start) -> {
                                ApiResponse2<T> result = ApiResponse2.failure(errorCode.getErrorMessage(error));
                                result.setStartTime(start);
                                result.setEndTime(System.nanoTime());
                                return result;
                            })
                    )
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    result -> {
                                        // Every result on this path is a failure, so the
                                        // empty-message check needs no success test.
                                        if (TextUtils.isEmpty(result.getMessage())) {
                                            result.setMessage(errorCode.error());
                                        }
                                        postValue(result);
                                    },
                                    error -> {
                                        // Reached if building the failure result throws; that
                                        // result carries no timestamps.
                                        postValue(ApiResponse2.failure(errorCode.getErrorMessage(error)));
                                    });

                }
            });
        }
    }
}
