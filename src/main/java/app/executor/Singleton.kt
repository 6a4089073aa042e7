/*
 * Builds a Retrofit for one module on top of the shared ApiClient. Take a fresh RetrofitModule
 * from Singleton, set its base URL and add interceptors, then call build; build before baseUrl
 * throws, because the lateinit field is still unset.
 */
package app.executor

import app.network2.ApiClient
import okhttp3.Interceptor
import retrofit2.Retrofit

/**
 * Hands out a builder for one module's Retrofit, on the shared configured client.
 */
object Singleton {
    /**
     * A new builder on every read, so interceptors added for one module never reach another.
     */
    val retrofitModule: RetrofitModule
        get() = RetrofitModule(ApiClient.ApiClientHolder.apiClient)
}

class RetrofitModule(private val apiClient: ApiClient) {
    private val interceptors = mutableListOf<Interceptor>()
    private lateinit var baseUrl: String

    fun addInterceptor(interceptor: Interceptor) = apply { interceptors.add(interceptor) }

    fun baseUrl(url: String) = apply { baseUrl = url }

    /** The shared client's timeouts, adapters and converters are the defaults. */
    fun withDefaults() = this

    fun client() = this

    /**
     * The shared client with this module's interceptors added, at this module's base URL.
     */
    fun build(): Retrofit {
        val retrofit = apiClient.baseUrl(baseUrl).build().retrofit
        val client = apiClient.client.newBuilder()
        interceptors.forEach { client.addInterceptor(it) }
        // Retrofit's newBuilder keeps the base URL and converters of the first build and only
        // swaps in a client whose interceptor list has this module's interceptors appended after
        // the shared client's own.
        return retrofit.newBuilder().client(client.build()).build()
    }
}
