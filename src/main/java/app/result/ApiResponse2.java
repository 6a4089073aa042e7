/*
 * Result envelope for API calls, mapped from the JSON keys code, msg and data. It holds two
 * separate verdicts. status records whether the HTTP exchange succeeded, and code is the server's
 * own business code. isSuccessful requires both to equal codeResponseOK(). Example with
 * DefaultErrorCode: HTTP 200 with {"code":500} gives status 0 and code 500, so isSuccessful() is
 * false. errorCode must be attached before any check or getMessage runs, because those methods
 * dereference it.
 */
package app.result;

import cn.braretro.http.ErrorCode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import retrofit2.Response;

public class ApiResponse2<T> extends ResultCallback<T> {
    @SerializedName("code")
    public int code;


    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public T data;

    @Expose
    public long startTime, endTime;

    public int status;

    public ErrorCode errorCode;

    /**
     * Leaves errorCode null; converters attach it afterwards through onError or fromResponse.
     */
    public ApiResponse2() {

    }//for gson


    public ApiResponse2(ErrorCode errorCode) {
        this.errorCode = errorCode;
        this.status = errorCode.codeResponseOK();
        this.code = errorCode.codeResponseOK();
    }

    /**
     * status keeps its default of 0 here. With DefaultErrorCode, that value equals the OK code, so
     * failure() overwrites it.
     */
    public ApiResponse2(final String msg, final int code, ErrorCode errorCode) {
        this.message = msg;
        this.code = code;
        this.errorCode = errorCode;
    }

    /**
     * Unless dataType is String, the body must already be an ApiResponse2 built by the converter,
     * or be empty (an OK result without data).
     * A failed HTTP response is rebuilt from its status code and marked as an error.
     */
    public static <T> ApiResponse2<T> fromResponse(Response<T> response,
                                                   final Type dataType,
                                                   ErrorCode errorCode) {
        ApiResponse2 baseResponse;
        if (response.isSuccessful()) {
            if (dataType == String.class) {//当这个类型为String.class的时候，不用走response解析
                // A String body is the raw text rather than a parsed envelope, so it is wrapped as
                // data in an OK result.
                baseResponse = new ApiResponse2<T>(errorCode);
                baseResponse.data = response.body();
            } else if (response.body() == null) {//没有响应体（如204），按成功处理
                baseResponse = new ApiResponse2<T>(errorCode);
            } else {//否则，走Gson Response解析
                baseResponse = (ApiResponse2) response.body();
                baseResponse.errorCode = errorCode;
            }
            baseResponse.status = errorCode.codeResponseOK();
        } else {
            // The HTTP status, e.g. 404, is boxed and handed to the ErrorCode, which decides the
            // message and code. status is then forced to the error value, so isResultOk() is
            // false.
            baseResponse = errorCode.getErrorMessage(response.code());
            baseResponse.status = errorCode.codeResponseError();
        }

        return baseResponse;
    }

    /**
     * A failed result carrying the message and code of the given error.
     */
    public static <T> ApiResponse2<T> failure(ApiResponse2<?> error) {
        // error.errorCode must be non-null. The new result copies only the message, code and
        // ErrorCode, never the data.
        ApiResponse2<T> result = new ApiResponse2<>(error.message, error.code, error.errorCode);
        result.status = error.errorCode.codeResponseError();
        return result;
    }

    public boolean isSuccessful() {
        return isResultOk() && isCodeOk();
    }

    /**
     * Unchecked cast: nothing verifies the type of data, so a mismatch surfaces only where data is
     * later used.
     */
    public static <T> ApiResponse2<T> cast(ApiResponse2 obj) {
        return (ApiResponse2<T>) obj;
    }


    public boolean isResultOk() {
        return errorCode.codeResponseOK() == status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }



    public String getMessage() {
        // A missing server message falls back to the generic service-error text from
        // ErrorCode.error().
        return message == null ? errorCode.error() : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onStatusCode(int status) {
        this.status = status;
    }

    public boolean isCodeOk() {
      return   errorCode.codeResponseOK()== code;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public void onError(ErrorCode error) {
        this.errorCode = error;
    }
}
