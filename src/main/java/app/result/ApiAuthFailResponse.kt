/*
 * Carries the raw error body of a 401 reply, which may be null.
 */
package app.result

import okhttp3.ResponseBody

data class ApiAuthFailResponse<T>(
        val errorBody: ResponseBody?
) : ApiResponse<T>()
