/*
 * Exposes fetching and updating user info as LiveData, each wrapping one API call in a new
 * NetworkBoundResource. One shared instance comes from Holder, and it reuses ApiServiceProvider's
 * service object.
 */
package app.repository

import app.resource.NetworkBoundResource

import com.ka.baselib.entity.UserInfoEntity
import com.ka.baselib.repository.app.PublicAppApiService

class UserRepository {

    object Holder {
        private val manager = UserRepository()
        fun getManager() = manager
    }

    private val apiService: PublicAppApiService = ApiServiceProvider.getApiService()

    fun getApiService() = apiService

    /**
     * Each call creates a new NetworkBoundResource and returns its LiveData.
     */
    fun getUserInfo() = object : NetworkBoundResource<UserInfoEntity>() {
        override fun createCall() = getApiService().getUserInfo()
    }.asLiveData()

    /**
     * data is passed untyped to updateBaseInfo, and the result is typed as Any.
     */
    fun updateUserInfo(data: Any) = object : NetworkBoundResource<Any>() {
        override fun createCall() = getApiService().updateBaseInfo(data)
    }.asLiveData()
}
