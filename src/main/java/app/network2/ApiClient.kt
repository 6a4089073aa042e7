package app.network2

import android.annotation.SuppressLint
import android.content.Context
import cn.braretro.http.ErrorCode
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class ApiClient {
    lateinit var context: Context
    lateinit var errorCode: ErrorCode
    private val timeoutSeconds = 60L
    /**
     * Interceptors added through addInterceptor take effect only if they are added before build.
     */
    private val clientBuilder = OkHttpClient.Builder()
        .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .addInterceptor(HeaderInterceptor())
        .addNetworkInterceptor(StethoInterceptor())
    private val retrofitBuilder = Retrofit.Builder()
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    lateinit var client: OkHttpClient
    lateinit var retrofit: Retrofit

    /**
     * Retrofit uses the first factory that accepts a type. StringConverterFactory therefore gets
     * the first chance at each type, ahead of the Gson converter.
     */
    fun configure(errorCode: ErrorCode, gson: Gson): ApiClient {
        this.errorCode = errorCode

        // retrofit builder
        retrofitBuilder.addCallAdapterFactory(LiveDataCallAdapterFactory(errorCode))
        retrofitBuilder.addCallAdapterFactory(
            LiveDataCallAdapterFactory2.Builder().setErrorCode(
                errorCode
            ).build()
        )
        retrofitBuilder.addConverterFactory(StringConverterFactory())
        retrofitBuilder.addConverterFactory(
            GsonConverterFactory.create(errorCode, gson)
        )
        return this
    }

    fun baseUrl(baseUrl: String): ApiClient {
        retrofitBuilder.baseUrl(baseUrl)
        return this
    }

    fun withContext(context: Context): ApiClient {
        this.context = context
        return this
    }

    fun addInterceptor(interceptor: Interceptor): ApiClient {
        this.clientBuilder.addInterceptor(interceptor)
        return this
    }

    /**
     * baseUrl must be set first, or Retrofit's build throws. client and retrofit stay
     * uninitialised until this runs.
     */
    fun build(): ApiClient {
        client = clientBuilder.build()
        retrofit = retrofitBuilder.client(client).build()
        return this
    }

    /**
     * The shared instance holds a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    object ApiClientHolder {
        val apiClient = ApiClient()
    }

    companion object ApiCache {
        private val cache = HashMap<String, String>()

        // Stores the current time and the content, separated by "{=}"
        fun put(url: String, content: String?) {
            // A null content is stored as a single space, e.g. put(u, null) stores "<millis>{=}
            // ". A later put for the same url replaces the entry.
            val data = "${System.currentTimeMillis()}{=}${(content ?: " ")}"
            cache[url] = data
        }

        /**
         * This returns the backing map itself, so later put calls show up in it.
         */
        fun getAll(): Map<String, String> {
            return cache
        }
    }
}
