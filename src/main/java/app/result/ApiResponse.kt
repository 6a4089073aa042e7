/*
 * Sealed base for call results, with factories that turn a Retrofit Response or an ApiResponse2
 * into one of the result subclasses.
 */
package app.result

import cn.braretro.http.ErrorCode
import retrofit2.Response

sealed class ApiResponse<T> {
    companion object {
        /**
         * Copies message, code and errorCode from jsonResult; there is no HTTP reply here, so
         * errorBody is null.
         */
        fun <T> fromJsonResult(jsonResult: ApiResponse2<*>): ApiErrorResponse<T> {
            return ApiErrorResponse<T>(jsonResult.message, jsonResult.code, jsonResult.errorCode, null)
        }

        /**
         * For non-2xx replies other than 401, the message and code come from errorCode, not from
         * the HTTP reply itself.
         */
        fun <T> fromResponse(response: Response<T>, errorCode: ErrorCode): ApiResponse<T> {
            if (response.isSuccessful) {
                return ApiSuccessResponse<T>(response.body(), errorCode)
            } else {
                // Only 401 (the token was refused) becomes ApiAuthFailResponse; every other non-2xx
                // becomes ApiErrorResponse.
                if (response.code() == 401) {
                    // token有问题
                    return ApiAuthFailResponse<T>(response.errorBody())
                }
                // 其他错误
                return ApiErrorResponse<T>(errorCode.error(), errorCode.codeResponseError(), errorCode, response.errorBody())

            }
        }

    }
}
