/*
 * Declares the Retrofit GET endpoints for the home summary and system messages. Each returns
 * LiveData wrapping ApiResponse2, so Retrofit needs a matching LiveData call adapter.
 */
package com.ka.patient.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.baselib.entity.MessageEntity
import com.ka.baselib.entity.MessageItemEntity
import com.ka.patient.entity.HomeEntity
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Describe: 患者端接口地址
 */
interface MainApiService {

    //患者主显示信息
    @GET("indexInfo")
    fun getHomeData(): LiveData<ApiResponse2<HomeEntity>>

    //系统消息
    @GET("msg")
    fun getMsgList(@QueryMap options: HashMap<String, Any>): LiveData<ApiResponse2<MessageEntity>>

    //阅读消息
    @GET("msg/read")
    fun getMsgRead(@Query("page") page: Int, @Query("page_size") pageSize: Int): LiveData<ApiResponse2<MessageEntity>>

    /**
     * Unlike the list calls, this returns a single message item.
     */
    @GET("msg/notice")
    fun getMsgNotice(): LiveData<ApiResponse2<MessageItemEntity>>
}
