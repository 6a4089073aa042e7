/*
 * Holds one DeviceApiService made from the shared retrofitModule, with a RequestInterceptor added,
 * the ApiConfig host as base URL and the module's defaults applied. DeviceRepository reads it.
 */
package device.api

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig
import com.ka.ble.api.DeviceApiService

/**
 * Built once, on first access to this object. Every request through it shares one interceptor and
 * the inherited host.
 */
object DeviceApiClient : ApiConfig() {

    val retrofitService: DeviceApiService = Singleton.retrofitModule
            .addInterceptor(RequestInterceptor())
            .baseUrl(getHost())
            .withDefaults()
            .build()
            .create(DeviceApiService::class.java)
}
