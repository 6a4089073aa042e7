/*
 * Retrofit call adapter that turns each call into its own LiveData. adapt only wraps the call;
 * onActive starts it at most once, and the callback posts a single ApiResponse. That response
 * comes from ApiResponse.fromResponse when a response arrives, or from errorCode's mapping of the
 * throwable on failure.
 */
package cn.braretro.http;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import app.result.ApiErrorResponse;
import app.result.ApiResponse;
import app.result.ApiResponse2;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Call into a LiveData of {@link ApiResponse}; the call is enqueued the first time an
 * observer becomes active.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    private final Type responseType;
    private final ErrorCode errorCode;

    public LiveDataCallAdapter(Type responseType, ErrorCode errorCode) {
        this.responseType = responseType;
        this.errorCode = errorCode;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        return new LiveData<ApiResponse<R>>() {
            // One flag per LiveData; a Retrofit Call can run only once, so later re-activations
            // keep the posted value instead of enqueuing again.
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            // postValue works from whichever thread Retrofit delivers the callback
                            // on.
                            postValue(ApiResponse.Companion.fromResponse(response, errorCode));
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable throwable) {
                            ApiResponse2<Object> error = errorCode.getErrorMessage(throwable);
                            // The message and code come from the mapping of the throwable; the
                            // body slot is null.
                            postValue(new ApiErrorResponse<>(error.getMessage(), error.code, errorCode, null));
                        }
                    });
                }
            }
        };
    }
}
