/*
 * Retrofit endpoints for user info, its update, the app version, the app config and the
 * hospital–department list. Each one returns LiveData wrapping ApiResponse2.
 */
package com.ka.baselib.repository.app

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.baselib.entity.AppConfigEntity
import com.ka.baselib.entity.ItemEntity
import com.ka.baselib.entity.UserInfoEntity
import com.ka.baselib.entity.VersionEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PublicAppApiService {
    @GET("app/user-info")
    fun getUserInfo(): LiveData<ApiResponse2<UserInfoEntity>>

    @POST("app/user-info/update")
    fun updateBaseInfo(@Body data: Any): LiveData<ApiResponse2<Any>>

    @GET("app/version")
    fun fetchVersion(): LiveData<ApiResponse2<VersionEntity>>

    @GET("app/config")
    fun fetchAppConfig(): LiveData<ApiResponse2<AppConfigEntity>>

    @GET("app/hospital-department")
    fun fetchHospitalAndDepartments(): LiveData<ApiResponse2<List<ItemEntity>>>
}
