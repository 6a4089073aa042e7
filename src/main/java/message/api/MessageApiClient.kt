/*
 * Holds one MessageApiService built from the shared retrofitModule, with a RequestInterceptor
 * added, the ApiConfig host as base URL and the module defaults applied. MessageRepository reads
 * it eagerly.
 */
package message.api

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig
import com.ka.message.api.MessageApiService

/**
 * Built once, on first access to this object. Every request through it shares one interceptor and
 * the inherited host.
 */
object MessageApiClient : ApiConfig() {

    val retrofitService: MessageApiService = Singleton.retrofitModule
            .addInterceptor(RequestInterceptor())
            .baseUrl(getHost())
            .withDefaults()
            .build()
            .create(MessageApiService::class.java)
}
