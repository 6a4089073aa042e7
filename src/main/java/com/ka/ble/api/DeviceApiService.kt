/*
 * Declares one Retrofit GET call for user info, returned as LiveData of ApiResponse2.
 */
package com.ka.ble.api

import androidx.lifecycle.LiveData

import app.result.ApiResponse2

import com.ka.baselib.entity.UserInfoEntity

import retrofit2.http.GET

interface DeviceApiService {
    @GET("app/user-info")
    fun getUserInfo(): LiveData<ApiResponse2<UserInfoEntity>>
}
