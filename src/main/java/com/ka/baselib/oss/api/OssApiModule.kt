/*
 * Builds a single OssApiService once, through the shared Retrofit module, with a
 * RequestInterceptor and the host from getHost().
 */
package com.ka.baselib.oss.api

import app.executor.Singleton
import app.config.device.RequestInterceptor
import app.network.ApiConfig

object OssApiModule : ApiConfig() {
    val apiService: OssApiService = Singleton.retrofitModule
        .addInterceptor(RequestInterceptor())
        .baseUrl(getHost())
        .client()
        .build()
        .create(OssApiService::class.java)
}
