/*
 * Builds one PublicAppApiService when the object is first used, adding RequestInterceptor and the
 * host from getHost; getApiService returns that same instance each time.
 */
package app.repository

import app.config.device.RequestInterceptor
import app.network.ApiConfig

import app.executor.Singleton

import com.ka.baselib.repository.app.PublicAppApiService

object ApiServiceProvider: ApiConfig() {

    private val retrofitService: PublicAppApiService = Singleton.retrofitModule
        .addInterceptor(RequestInterceptor())
        .baseUrl(getHost())
        .build()
        .create(PublicAppApiService::class.java)

    fun getApiService(): PublicAppApiService{
        return retrofitService
    }
}
