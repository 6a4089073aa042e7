/*
 * Wraps message API calls as LiveData of ApiResult. Each method builds a NetworkBoundResource
 * whose createCall issues one MessageApiService request.
 */
package message.api

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource
import app.executor.result.ApiResult
import app.result.ApiResponse2
import com.ka.baselib.entity.BasePageEntity
import com.ka.baselib.entity.PageEntity
import com.ka.message.api.MessageApiService
import com.ka.message.entity.Messages

class MessageRepository {
    /**
     * Holder.instance is one shared instance; each call below makes a new request.
     */
    object Holder { val instance = MessageRepository() }

    /**
     * Read eagerly, so creating the first repository also initialises MessageApiClient.
     */
    private val api: MessageApiService = MessageApiClient.retrofitService

    /**
     * Exposes the raw service for calls this class does not wrap.
     */
    fun getApi() = api

    fun messageList(page: BasePageEntity): LiveData<ApiResult<PageEntity<Messages>>> {
        return object : NetworkBoundResource<PageEntity<Messages>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<Messages>>> {
                return api.messageList(page)
            }
        }.asLiveData()
    }

    /**
     * Sends id to messageRead. The reply is left untyped as Any?, so callers get no typed body.
     */
    fun messageRead(id: String): LiveData<ApiResult<Any?>> {
        return object : NetworkBoundResource<Any?>() {
            override fun createCall(): LiveData<ApiResponse2<Any?>> {
                return api.messageRead(id)
            }
        }.asLiveData()
    }
}
