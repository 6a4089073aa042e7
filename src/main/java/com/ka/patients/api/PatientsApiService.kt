package com.ka.patients.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.baselib.entity.UserInfoEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Describe: 患者详情接口地址
 */
interface PatientsApiService {

    //患者详情
    @GET("patient/detail")
    fun patientDetail(@Query("id") id: String): LiveData<ApiResponse2<UserInfoEntity>>
}
