package device.api

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource as ApiCall
import app.executor.result.ApiResult
import app.result.ApiResponse2 as CallResult
import com.ka.baselib.entity.UserInfoEntity
import com.ka.ble.api.DeviceApiService

class DeviceRepository {
    /**
     * Holder.instance is one shared instance; each call below makes a new request.
     */
    object Holder { val instance = DeviceRepository() }

    private val api: DeviceApiService by lazy { DeviceApiClient.retrofitService }

    fun getUserInfo(): LiveData<ApiResult<UserInfoEntity>> {
        return object : ApiCall<UserInfoEntity>() {
            override fun createCall(): LiveData<CallResult<UserInfoEntity>> {
                return api.getUserInfo()
            }
        }.asLiveData()
    }
}
