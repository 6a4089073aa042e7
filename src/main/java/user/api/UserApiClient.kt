/*
 * Creates the single UserApiService that UserRepository reads, from the shared Retrofit builder
 * with RequestInterceptor added and the base URL from ApiConfig.getHost().
 */
package user.api

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig

/**
 * Built once, on first access to this object, against the inherited host; every request carries
 * the signed-in user's token.
 */
object UserApiClient : ApiConfig() {

    val retrofitService: UserApiService = Singleton.retrofitModule
            .addInterceptor(RequestInterceptor())
            .baseUrl(getHost())
            .withDefaults()
            .build()
            .create(UserApiService::class.java)
}
