/*
 * The HTTP layer consults this strategy interface to classify results and build error responses;
 * implementations supply the concrete codes and texts.
 */
package cn.braretro.http;

import com.google.gson.JsonDeserializer;

import app.result.ApiResponse2;

/**
 * The codes and messages a network result is judged by: local transport statuses, the server's OK
 * code, the texts shown for each failure, and the hooks that turn a failure into a result.
 */
public interface ErrorCode {
    boolean isNetConnected();

    int codeResponseError();

    int codeResponseOK();

    CodeInterceptor codeInterceptor();

    CodeInterceptor anyInterceptor();

    int codeErrorServer();

    int codeNetError();

    int codeNetTimeoutError();

    int codeNetServerError();

    String netError();

    String netTimeoutError();

    String netServerError();

    String error();

    JsonDeserializer<?> gsonJsonDeserializer();

    /**
     * LiveDataCallAdapter passes the failure Throwable here, so code may be any object, not only a
     * number.
     */
    ApiResponse2<Object> getErrorMessage(Object code);
}
