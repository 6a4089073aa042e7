/*
 * Retrofit endpoint fetching an OssResult, the bucket credential and location, as LiveData.
 */
package com.ka.baselib.oss.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.baselib.oss.OssResult
import retrofit2.http.GET

interface OssApiService {
    @GET("oss/token")
    fun getOssToken(): LiveData<ApiResponse2<OssResult>>
}
