/*
 * Creates the QuestionApiService proxy once, on first access of this object, from retrofitModule
 * with a RequestInterceptor and the getHost() base URL.
 */
package app.question

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig
import com.ka.question.api.QuestionApiService

object QuestionApiClient : ApiConfig() {

    val retrofitService: QuestionApiService = Singleton.retrofitModule
            .addInterceptor(RequestInterceptor())
            .baseUrl(getHost())
            .withDefaults()
            .build()
            .create(QuestionApiService::class.java)
}
