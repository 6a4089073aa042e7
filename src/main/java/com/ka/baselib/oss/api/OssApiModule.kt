package com.ka.baselib.oss.api

import app.executor.retrofit.RetrofitManager
import app.config.device.RequestInterceptor
import app.network.ApiConfig

/**
 * Built once, when the object is first used. Every caller then shares this single service
 * instance.
 */
object OssApiModule : ApiConfig() {
    private val isApiService: OssApiService = RetrofitManager.Singleton.retrofitModule
        .addInterceptor(RequestInterceptor())
        .baseUrl(host)
        .client()
        .build()
        .create(OssApiService::class.java)

    val apiService: OssApiService = isApiService
}
