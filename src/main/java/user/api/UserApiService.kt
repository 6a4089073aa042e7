/*
 * Declares the Retrofit calls of the user module; each returns a LiveData of ApiResponse2, which
 * UserRepository wraps in a NetworkBoundResource.
 */
package user.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.user.entity.DoctorEntity
import com.ka.user.entity.LoginEntity
import com.ka.user.entity.rq.LoginRq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sign-in and doctor calls of the user module, relative to the patient API host.
 */
interface UserApiService {
    /** Body {"phone"}; answers no data. */
    @POST("sms/send")
    fun sendSmsCode(@Body body: HashMap<String, String>): LiveData<ApiResponse2<Any>>

    /**
     * The LoginRq is sent as the request body.
     */
    @POST("login/sms")
    fun login(@Body data: LoginRq): LiveData<ApiResponse2<LoginEntity>>

    /** Body {"token"}: the carrier's one-key token. */
    @POST("login/one-key")
    fun loginByOneKey(@Body body: HashMap<String, String>): LiveData<ApiResponse2<LoginEntity>>

    /**
     * Sends no body or parameters and answers no data.
     */
    @POST("logout")
    fun logout(): LiveData<ApiResponse2<Any>>

    /**
     * num is appended as a query parameter, e.g. num "123" requests doctor/info?num=123.
     */
    @GET("doctor/info")
    fun getDoctorInfo(@Query("num") num: String): LiveData<ApiResponse2<DoctorEntity>>

    /** Body {"doctorId"}; answers no data. */
    @POST("doctor/bind")
    fun bindDoctor(@Body body: HashMap<String, String>): LiveData<ApiResponse2<Any>>
}
