/*
 * Puts the cached user token, read afresh for each request, in a "token" header; a null or empty
 * token sends the request without one.
 */
package app.config.device

import com.ka.baselib.entity.UserCache
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request of a module's API with the signed-in user's token.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserCache.getToken()
        val request = chain.request().newBuilder()
        if (!token.isNullOrEmpty()) {
            request.header("token", token)
        }
        return chain.proceed(request.build())
    }
}
