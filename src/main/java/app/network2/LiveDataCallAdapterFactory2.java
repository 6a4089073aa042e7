/*
 * Retrofit call-adapter factory that claims only service methods returning
 * LiveData<ApiResponse2<X>> and wraps their Call in an ApiLiveData. The ErrorCode comes from the
 * Builder; it is null when none was set. For every other return type, get returns null, so
 * Retrofit moves on to its other registered factories.
 */
package app.network2;

import androidx.lifecycle.LiveData;

import app.result.ApiResponse2;

import cn.braretro.http.ApiLiveData;
import cn.braretro.http.ErrorCode;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory2 extends CallAdapter.Factory{

    public final Builder builder;

    public LiveDataCallAdapterFactory2(Builder builder) {
        this.builder = builder;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType != LiveData.class) {
            return null;
        }
        // The cast assumes LiveData was declared with a type argument. A raw LiveData return type
        // fails here with ClassCastException.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        if (rawObservableType != ApiResponse2.class) {
            return null;
        }
        // ApiResponse2 itself must carry a type argument, e.g. ApiResponse2<User>. A raw
        // ApiResponse2 is rejected with this message.
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        // observableType is the full ApiResponse2<X>, not X. Because responseType() reports it,
        // Retrofit asks its converters to parse the body as ApiResponse2<X>.
        return new LiveDataCallAdapter2(observableType, builder != null?builder.errorCode:null);
    }

    public static class Builder{
        public ErrorCode errorCode;

        public Builder setErrorCode(ErrorCode errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public LiveDataCallAdapterFactory2 build(){
            return new LiveDataCallAdapterFactory2(this);
        }
    }

    /**
     * 将Call转化为ApiLiveData
     */
    public class LiveDataCallAdapter2<R> implements CallAdapter<R, LiveData<ApiResponse2<R>>> {
        public final Type responseType;
        public final ErrorCode errorCode;

        public LiveDataCallAdapter2(Type responseType, ErrorCode errorCode) {
            this.responseType = responseType;
            this.errorCode = errorCode;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse2<R>> adapt(Call<R> call) {
            return new ApiLiveData<>(call, responseType, errorCode);
        }
    }
}
