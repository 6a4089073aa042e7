package com.ka.motion.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.motion.entity.MotionDataEntity
import com.ka.motion.entity.VideoResEntity
import com.ka.motion.entity.rq.PrescriptionSportFeedBackRq
import com.ka.motion.entity.rq.PrescriptionSportUploadRq
import com.ka.motion.entity.rq.PrescriptionTestUploadRq
import com.ka.motion.entity.rsp.EvaluateUploadRsp
import com.ka.motion.entity.rsp.PrescriptionSportRsp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Each call returns LiveData of ApiResponse2, so Retrofit needs a call adapter factory that produces
 * LiveData for these return types.
 */
interface MotionApiService {

    //在线评估视频资源
    @GET("getVideoResourceInfo")
    fun getVideoResourceInfo(): LiveData<ApiResponse2<VideoResEntity>>

    //在线评估信息上报
    //在线评估运动疗法(简易)在线评估上报(需要在线评估测试时)
    @POST("evaluateUpload")
    fun evaluateUpload(@Body request: PrescriptionTestUploadRq): LiveData<ApiResponse2<EvaluateUploadRsp>>

    //评估视频数据请求
    //在线评估运动疗法(简易)在线评估请求数据
    @GET("evaluateInfo")
    fun evaluateInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): LiveData<ApiResponse2<MotionDataEntity>>

    //处方信息和上次测试记录请求
    //运动处方评估请求数据
    @GET("sportTestInfo")
    fun sportTestInfo(): LiveData<ApiResponse2<MotionDataEntity>>

    //处方信息和上次测试记录上报
    //运动处方评估和运动处方评估上报
    @POST("sportTestInfoUpload")
    fun sportTestInfoUpload(@Body request: PrescriptionTestUploadRq): LiveData<ApiResponse2<PrescriptionSportRsp>>

    //处方详情请求：运动处方、评估运动疗法
    @GET("prescriptionDeatail")
    fun prescriptionDetail(): LiveData<ApiResponse2<MotionDataEntity>>

    //处方疗法数据上报
    @POST("prescriptionSportUpload")
    fun prescriptionSportUpload(@Body request: PrescriptionSportUploadRq): LiveData<ApiResponse2<PrescriptionSportRsp>>

    //异常反馈或者暂停反馈
    @POST("prescriptionSportFeedBack")
    fun prescriptionSportFeedBack(@Body request: PrescriptionSportFeedBackRq): LiveData<ApiResponse2<PrescriptionSportRsp>>

}
