package message.api

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource as ApiCall
import app.executor.result.ApiResult
import app.result.ApiResponse2 as CallResult
import com.ka.baselib.entity.BasePageEntity
import com.ka.baselib.entity.PageEntity
import com.ka.message.api.MessageApiService
import com.ka.message.entity.Messages

class MessageRepository {
    /**
     * Holder.instance is one shared instance; each call below makes a new request.
     */
    object Holder { val instance = MessageRepository() }

    private val api: MessageApiService = MessageApiClient.retrofitService

    fun getApi() = api

    fun messageList(page: BasePageEntity): LiveData<ApiResult<PageEntity<Messages>>> {
        return object : ApiCall<PageEntity<Messages>>() {
            override fun createCall(): LiveData<CallResult<PageEntity<Messages>>> {
                return api.messageList(page)
            }
        }.asLiveData()
    }

    fun messageRead(id: String): LiveData<ApiResult<Any?>> {
        return object : ApiCall<Any?>() {
            override fun createCall(): LiveData<CallResult<Any?>> {
                return api.messageRead(id)
            }
        }.asLiveData()
    }
}
