package app.repository

import app.config.device.RequestInterceptor
import app.network.ApiConfig

import core.network.retrofit.RetrofitModule

import com.ka.baselib.repository.app.PublicAppApiService

object ApiServiceProvider: ApiConfig() {

    /**
     * Built once, when the object is first accessed. From then on the interceptor and the
     * getHost() value stay fixed.
     */
    private val retrofitService: PublicAppApiService = RetrofitModule.Singleton.retrofitModule
        .addInterceptor(RequestInterceptor())
        .baseUrl(getHost())
        .build()
        .getRetrofit()
        .create(PublicAppApiService::class.java)
    private val apiService = retrofitService

    fun getApiService(): PublicAppApiService{
        return apiService
    }
}
