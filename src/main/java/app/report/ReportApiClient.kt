/*
 * Creates the ReportApiService proxy once, on first access of this object, with a
 * RequestInterceptor and getHost() as its base URL.
 */
package app.report

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig
import com.ka.report.api.ReportApiService

object ReportApiClient : ApiConfig() {

    val retrofitService: ReportApiService = Singleton.retrofitModule
            .addInterceptor(RequestInterceptor())
            .baseUrl(getHost())
            .withDefaults()
            .build()
            .create(ReportApiService::class.java)
}
