/*
 * Turns a failure value of any type into an ApiResponse2 that carries a message and a numeric code
 * taken from the given ErrorCode. The checks run in a fixed order. Lack of connectivity comes
 * first, then specific exception types, then a server-error string, then an ApiResponse2 that
 * carries its own message, then Int codes handed to the ErrorCode's own interceptor. Anything left
 * unmatched becomes the generic response error.
 */
package app.network2

import app.result.ApiResponse2
import cn.braretro.http.CodeInterceptor
import cn.braretro.http.ErrorCode
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class ErrorInterceptor : CodeInterceptor {
    override fun process(code: Any, errorCode: ErrorCode): ApiResponse2<Any> {
        // Because this check runs first, while offline every input, a timeout included, is
        // reported as a network error.
        if (!errorCode.isNetConnected) {
            return ApiResponse2(errorCode.netError(), errorCode.codeNetError(), errorCode)
        }

        if (code is TimeoutException) {
            return ApiResponse2(
                errorCode.netTimeoutError(),
                errorCode.codeNetTimeoutError(),
                errorCode
            )
        }

        // ConnectException is a SocketException; it is handled below as a network error
        if (code is SocketException && code !is ConnectException) {
            return ApiResponse2(
                errorCode.netTimeoutError(),
                errorCode.codeNetTimeoutError(),
                errorCode
            )
        }

        // SocketTimeoutException extends InterruptedIOException rather than SocketException, so
        // the check above does not catch it.
        if (code is SocketTimeoutException) {
            return ApiResponse2(
                errorCode.netTimeoutError(),
                errorCode.codeNetTimeoutError(),
                errorCode
            )
        }

        if (code is UnknownHostException) {
            return ApiResponse2(
                errorCode.netError(),
                errorCode.codeNetError(),
                errorCode
            )
        }

        if (code is ConnectException) {
            return ApiResponse2(
                errorCode.netError(),
                errorCode.codeNetError(),
                errorCode
            )
        }

        // Only a String equal to codeErrorServer() rendered as text matches here. Any other string
        // falls through to the generic error.
        if (code is String && code == errorCode.codeErrorServer().toString())
            return ApiResponse2(
                errorCode.netServerError(),
                errorCode.codeNetServerError(),
                errorCode
            )

        if (code is ApiResponse2<*>) {
            // A non-empty message keeps the response's own message and code. With a null or empty
            // message, both are replaced by the generic error.
            if (!code.message.isNullOrEmpty()) {
                return ApiResponse2(
                    code.message,
                    code.code,
                    errorCode
                )
            }

            return ApiResponse2(errorCode.error(), errorCode.codeResponseError(), errorCode)
        }

        return if (code is Int) {
            // Int codes are handed to the ErrorCode's interceptor together with the same
            // ErrorCode. Without an interceptor, the generic error is used.
            if (errorCode.codeInterceptor() != null)
                errorCode.codeInterceptor()!!.process(code, errorCode)
            else
                ApiResponse2(errorCode.error(), errorCode.codeResponseError(), errorCode)
        } else
            ApiResponse2(errorCode.error(), errorCode.codeResponseError(), errorCode)
    }
}
