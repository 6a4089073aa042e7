/*
 * Builds the PatientsApiService Retrofit proxy once, when this object is first accessed, adding a
 * RequestInterceptor and using getHost() as the base URL.
 */
package app.patient

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig
import com.ka.patients.api.PatientsApiService

object PatientsApiClient : ApiConfig() {

    val retrofitService: PatientsApiService = Singleton.retrofitModule
            .addInterceptor(RequestInterceptor())
            .baseUrl(getHost())
            .withDefaults()
            .build()
            .create(PatientsApiService::class.java)
}
