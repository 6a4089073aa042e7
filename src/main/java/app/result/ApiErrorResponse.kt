/*
 * Failed-call result with a message, a code, the ErrorCode and an optional raw error body.
 */
package app.result

import cn.braretro.http.ErrorCode
import okhttp3.ResponseBody

data class ApiErrorResponse<T>(
        val errorMessage: String,
        val code: Int,
        val errorCode: ErrorCode,
        val errorBody: ResponseBody?
) : ApiResponse<T>()
