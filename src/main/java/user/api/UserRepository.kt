/*
 * Turns UserApiService calls into ApiResult LiveData for the sign-in and doctor screens. Each
 * method builds an anonymous NetworkBoundResource whose createCall makes the service call. Where
 * the service takes a map body, a single string argument is wrapped into a fresh one-entry map.
 */
package user.api

import androidx.lifecycle.LiveData
import app.executor.result.ApiResult
import app.resource.NetworkBoundResource
import com.ka.user.entity.DoctorEntity
import com.ka.user.entity.LoginEntity
import com.ka.user.entity.rq.LoginRq

/**
 * Sign-in, sign-out and the doctor calls. Each call makes a new request and returns its result,
 * starting with LOADING.
 */
class UserRepository {

    /**
     * A Kotlin object is initialised on first access, so shared is built the first time Holder is
     * used, and only once.
     */
    object Holder {
        val shared = UserRepository()
    }

    /**
     * The getter reads UserApiClient each time, but that object holds one service, so every call
     * uses the same instance.
     */
    private val apiService: UserApiService
        get() = UserApiClient.retrofitService

    fun sendSmsCode(phone: String): LiveData<ApiResult<Any>> = object : NetworkBoundResource<Any>() {
        override fun createCall() = apiService.sendSmsCode(hashMapOf("phone" to phone))
    }.asLiveData()

    fun login(data: LoginRq): LiveData<ApiResult<LoginEntity>> = object : NetworkBoundResource<LoginEntity>() {
        override fun createCall() = apiService.login(data)
    }.asLiveData()

    fun loginByOneKey(token: String): LiveData<ApiResult<LoginEntity>> = object : NetworkBoundResource<LoginEntity>() {
        override fun createCall() = apiService.loginByOneKey(hashMapOf("token" to token))
    }.asLiveData()

    fun logout(): LiveData<ApiResult<Any>> = object : NetworkBoundResource<Any>() {
        override fun createCall() = apiService.logout()
    }.asLiveData()

    fun getDoctorInfo(num: String): LiveData<ApiResult<DoctorEntity>> = object : NetworkBoundResource<DoctorEntity>() {
        override fun createCall() = apiService.getDoctorInfo(num)
    }.asLiveData()

    fun bindDoctor(doctorId: String): LiveData<ApiResult<Any>> = object : NetworkBoundResource<Any>() {
        override fun createCall() = apiService.bindDoctor(hashMapOf("doctorId" to doctorId))
    }.asLiveData()
}
