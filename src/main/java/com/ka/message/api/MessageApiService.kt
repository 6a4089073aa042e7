package com.ka.message.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.baselib.entity.BasePageEntity
import com.ka.baselib.entity.PageEntity
import com.ka.message.entity.Messages
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Describe: 消息通知接口地址
 */
interface MessageApiService {

    //消息列表（分页）
    @POST("message/list")
    fun messageList(@Body page: BasePageEntity): LiveData<ApiResponse2<PageEntity<Messages>>>

    //标记消息已读
    @POST("message/read")
    fun messageRead(@Query("id") id: String): LiveData<ApiResponse2<Any?>>
}
