/*
 * Exposes a shared MainRepository whose methods each return the ApiResult LiveData of one
 * MainApiService call, using the service MainApiClient creates once. The return types are inferred
 * from the NetworkBoundResource type arguments.
 */
package patient.api

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig
import app.resource.NetworkBoundResource
import com.ka.baselib.entity.MessageEntity
import com.ka.baselib.entity.MessageItemEntity
import com.ka.patient.api.MainApiService
import com.ka.patient.entity.HomeEntity

/**
 * Built once, on first access, like the other API client objects.
 */
object MainApiClient : ApiConfig() {
    val mainApi: MainApiService = Singleton.retrofitModule
        .addInterceptor(RequestInterceptor())
        .baseUrl(getHost())
        .withDefaults()
        .build()
        .create(MainApiService::class.java)
}

/**
 * The patient's home data and system messages; each call makes a new request.
 */
class MainRepository {

    companion object Provider {
        /**
         * Lazy and synchronized by default, so the first getRepository() builds the only instance.
         */
        private val shared by lazy { MainRepository() }

        fun getRepository() = shared
    }

    private val api = MainApiClient.mainApi

    fun getHomeData() = object : NetworkBoundResource<HomeEntity>() {
        override fun createCall() = api.getHomeData()
    }.asLiveData()

    /**
     * The options map is handed to the service as given; this method neither copies nor checks it.
     */
    fun getMsgList(options: HashMap<String, Any>) = object : NetworkBoundResource<MessageEntity>() {
        override fun createCall() = api.getMsgList(options)
    }.asLiveData()

    fun getMsgNotice() = object : NetworkBoundResource<MessageItemEntity>() {
        override fun createCall() = api.getMsgNotice()
    }.asLiveData()
}
