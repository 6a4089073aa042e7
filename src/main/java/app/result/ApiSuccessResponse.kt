/*
 * Successful result: the possibly null body plus an ErrorCode.
 */
package app.result

import cn.braretro.http.ErrorCode

data class ApiSuccessResponse<T>(
        val body: T?,
        val errorCode: ErrorCode
) : ApiResponse<T>()
