/*
 * Turns device API calls into LiveData of ApiResult for the UI. Each method wraps one
 * DeviceApiService call in a NetworkBoundResource that supplies it through createCall.
 */
package device.api

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource
import app.executor.result.ApiResult
import app.result.ApiResponse2
import com.ka.baselib.entity.UserInfoEntity
import com.ka.ble.api.DeviceApiService

class DeviceRepository {
    /**
     * Holder.instance is one shared instance; each call below makes a new request.
     */
    object Holder { val instance = DeviceRepository() }

    /**
     * Lazy, so DeviceApiClient and its Retrofit service are only touched on the first request.
     */
    private val api: DeviceApiService by lazy { DeviceApiClient.retrofitService }

    fun getUserInfo(): LiveData<ApiResult<UserInfoEntity>> {
        return object : NetworkBoundResource<UserInfoEntity>() {
            override fun createCall(): LiveData<ApiResponse2<UserInfoEntity>> {
                return api.getUserInfo()
            }
        }.asLiveData()
    }
}
