/*
 * Carries one request outcome as a status, optional data, a message, a code and an error code. The
 * factory companion builds each kind of result, and isSuccess checks a result that may be null.
 */
package app.executor.result

import cn.braretro.http.ErrorCode

/**
 * What a screen gets from a request: loading, success with data, or error with its message and
 * code (and, where the server answered with a non-OK code, its data).
 */
data class ApiResult<T>(
    val status: ResultStatus,
    val data: T?,
    val message: String?,
    val code: Int,
    val errorCode: ErrorCode? = null
) {
    val isError: Boolean
        get() = status == ResultStatus.ERROR

    companion object factory {
        /**
         * Loading keeps any data given, with code 0 and no message.
         */
        fun <T> loading(data: T?) = ApiResult(ResultStatus.LOADING, data, null, 0)

        fun <T> error(errorMessage: String?, code: Int) =
            ApiResult<T>(ResultStatus.ERROR, null, errorMessage, code)

        fun <T> errorWithData(errorMessage: String?, errorData: T?, code: Int, errorCode: ErrorCode?) =
            ApiResult(ResultStatus.ERROR, errorData, errorMessage, code, errorCode)

        fun <T> success(result: T?, successCode: Int, errorCode: ErrorCode?) =
            ApiResult(ResultStatus.SUCCESS, result, null, successCode, errorCode)
    }
}

/**
 * A null result gives false, since the null-safe call yields null, which never equals SUCCESS.
 */
fun ApiResult<*>?.isSuccess() = this?.status == ResultStatus.SUCCESS
