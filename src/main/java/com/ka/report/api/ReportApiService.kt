/*
 * Declares the report module's Retrofit calls: sport statistics and records, data index menus and
 * values, and test report files. Each method returns LiveData of ApiResponse2, so the Retrofit
 * instance that builds this interface needs a call adapter for LiveData. GET calls take their
 * parameters as a string map, and each entry is added to the query. POST calls send a request
 * object as the body through the configured converter.
 */
package com.ka.report.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.baselib.entity.PageEntity
import com.ka.report.entity.DataEntity
import com.ka.report.entity.DataRecordEntity
import com.ka.report.entity.FileRecordEntity
import com.ka.report.entity.MotionDataEntity
import com.ka.report.entity.MotionRecordEntity
import com.ka.report.entity.req.DataListRq
import com.ka.report.entity.req.DataUploadRq
import com.ka.report.entity.req.FileUploadRq
import com.ka.report.entity.req.MotionDataListRq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL it was built with.
 * The "patient" variants are the same calls for a patient given by patientId.
 */
interface ReportApiService {

    //运动统计：queryMonth (yyyy-MM)
    @GET("report/getSportStatics")
    fun getSportStatics(@QueryMap map: Map<String, String>): LiveData<ApiResponse2<MotionDataEntity>>

    @GET("report/getPatientSportStatics")
    fun getPatientSportStatics(@QueryMap map: Map<String, String>): LiveData<ApiResponse2<MotionDataEntity>>

    //运动记录
    @POST("report/getSportRecordList")
    fun getSportRecordList(@Body request: MotionDataListRq): LiveData<ApiResponse2<PageEntity<MotionRecordEntity>>>

    /**
     * Answers one page of records in PageEntity, whose page number tells a first page from a later
     * one.
     */
    @POST("report/getPatientSportRecordList")
    fun getPatientSportRecordList(@Body request: MotionDataListRq): LiveData<ApiResponse2<PageEntity<MotionRecordEntity>>>

    //数据管理-数据值list
    @POST("report/getDataIndexNumList")
    fun getDataIndexNumList(@Body request: DataListRq): LiveData<ApiResponse2<PageEntity<DataRecordEntity>>>

    //数据管理-数据菜单list
    @GET("report/getDataIndexList")
    fun getDataIndexList(@QueryMap map: Map<String, String>): LiveData<ApiResponse2<List<DataEntity>>>

    //数据值新增
    @POST("report/dataIndexNumAdd")
    fun dataIndexNumAdd(@Body request: DataUploadRq): LiveData<ApiResponse2<Any>>

    //测试报告新增
    @POST("report/dataIndexFileAdd")
    fun dataIndexFileAdd(@Body request: FileUploadRq): LiveData<ApiResponse2<Any>>

    //数据管理-测试报告list
    @POST("report/dataIndexFileList")
    fun dataIndexFileList(@Body request: DataListRq): LiveData<ApiResponse2<PageEntity<FileRecordEntity>>>
}
