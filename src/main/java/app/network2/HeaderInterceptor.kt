/*
 * Rebuilds each request with fixed and device headers, sends it on, and records the response body
 * in ApiClient before returning the response unchanged.
 */
package app.network2

import app.config.device.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every request carries: that it speaks JSON, and the device and app it comes from.
 */
class HeaderInterceptor : Interceptor {
    private val deviceInfo by lazy { DeviceInfo() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("os", deviceInfo.osName)
            .header("os-version", deviceInfo.osVersion)
            .header("app-version", deviceInfo.appVersion)
            .header("device-model", deviceInfo.deviceModel)
            .build()
        val response = chain.proceed(request)
        // peekBody copies the whole body without consuming it, so callers can still read it; the
        // key joins the URL with the headers actually sent.
        ApiClient.put("${request.url()}{=}${request.headers()}", response.peekBody(Long.MAX_VALUE).string())
        return response
    }
}
