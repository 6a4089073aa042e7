/*
 * Supplies the fixed result codes and user-facing messages that the networking layer compares
 * against: 0 means OK, -1 a failed response, -2, -3 and -5 network failures, and 500 a server
 * error. It also provides the deserializer that ties ApiResponseDeserializer to this instance. For
 * failed HTTP responses, it builds the error result through ErrorInterceptor. The Context is used
 * only to query connectivity.
 */
package app.network2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

import app.result.ApiResponse2;

import cn.braretro.http.CodeInterceptor;
import cn.braretro.http.ErrorCode;

import com.google.gson.JsonDeserializer;

public class DefaultErrorCode implements ErrorCode {

    public final Context context;

    public DefaultErrorCode(Context context) {
        this.context = context;
    }

    /**
     * Returns false when there is no Context, no ConnectivityManager, or no active network.
     * Otherwise it returns whether the active network reports itself connected.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean isNetConnected() {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null || mConnectivityManager.getActiveNetworkInfo() == null) {
                connected = false;
            } else {
                connected = mConnectivityManager.getActiveNetworkInfo().isConnected();
            }
        }

        return connected;
    }

    @Override
    public int codeResponseError() {
        return -1;
    }

    @Override
    public int codeResponseOK() {
        return 0;
    }

    @Override
    public CodeInterceptor codeInterceptor() {
        return null;
    }

    /**
     * Returns a new ErrorInterceptor on every call, so no interceptor state carries over between
     * calls.
     */
    @Override
    public CodeInterceptor anyInterceptor() {
        return new ErrorInterceptor();
    }

    @Override
    public int codeErrorServer() {
        return 500;
    }

    @Override
    public int codeNetError() {
        return -2;
    }

    @Override
    public int codeNetTimeoutError() {
        return -3;
    }

    @Override
    public int codeNetServerError() {
        return -5;
    }

    @Override
    public String netError() {
        return "网络异常，请稍后再试";
    }

    @Override
    public String netTimeoutError() {
        return "请求超时，请重新加载";
    }

    @Override
    public String netServerError() {
        return "网络异常，请稍后再试";
    }

    @Override
    public String error() {
        return "系统服务异常，请稍后重试";
    }

    /**
     * Each call creates a fresh deserializer bound to this ErrorCode. GsonConverterFactory.create
     * calls this twice when it builds its own Gson.
     */
    @Override
    public JsonDeserializer<?> gsonJsonDeserializer() {
        return new ApiResponseDeserializer(this);
    }

    /**
     * anyInterceptor() is invoked twice here, producing two instances. The fallback on the last
     * line is reached only if a subclass overrides anyInterceptor to return null; it yields a
     * result whose status and code are both codeResponseOK().
     */
    @Override
    public ApiResponse2<Object> getErrorMessage(Object code) {
        if (anyInterceptor() != null)
            return anyInterceptor().process(code, this);

        return new ApiResponse2<>(this);
    }

}
