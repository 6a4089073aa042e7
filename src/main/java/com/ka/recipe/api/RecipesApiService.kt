package com.ka.recipe.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.baselib.entity.BasePageEntity
import com.ka.baselib.entity.PageEntity
import com.ka.recipe.entity.PrescriptionDetailResp
import com.ka.recipe.entity.PrescriptionEditReq
import com.ka.recipe.entity.PrescriptionExecutionResp
import com.ka.recipe.entity.PrescriptionLogResp
import com.ka.recipe.entity.PrescriptionTemp
import com.ka.recipe.entity.PrescriptionTempDetailItem
import com.ka.recipe.entity.TemplateNameItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 处方接口: the calls RecipeRepository makes. Paths are relative to the module's base URL.
 */
interface RecipesApiService {

    //查询处方模板列表
    @POST("recipe/getPrescriptionTemplate")
    fun getPrescriptionTemplate(@Body page: BasePageEntity): LiveData<ApiResponse2<PageEntity<PrescriptionTemp>>>

    //查询处方模板详情
    @GET("recipe/getPrescriptionTemplateDetail")
    fun getPrescriptionTemplateDetail(@Query("id") id: String): LiveData<ApiResponse2<List<PrescriptionTempDetailItem>>>

    //处方执行率列表
    @GET("recipe/patientPrescriptionExecuteRateList")
    fun patientPrescriptionExecuteRateList(@Query("patientId") id: String): LiveData<ApiResponse2<PageEntity<PrescriptionExecutionResp>>>

    //处方列表
    @GET("recipe/patientPrescriptionDetail")
    fun patientPrescriptionDetail(@Query("patientId") id: String): LiveData<ApiResponse2<PageEntity<PrescriptionDetailResp>>>

    //处方模板列表
    @GET("recipe/patientPrescriptionTemplate")
    fun patientPrescriptionTemplate(@Query("patientId") id: String): LiveData<ApiResponse2<List<PrescriptionDetailResp>>>

    //查询分级处方模板列表
    @GET("recipe/getPrescriptionTemplateWithLevel")
    fun getPrescriptionTemplateWithLevel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): LiveData<ApiResponse2<Map<String, List<TemplateNameItem>>>>

    //处方日志
    @GET("recipe/patientPrescriptionLog")
    fun patientPrescriptionLog(@Query("patientId") id: String): LiveData<ApiResponse2<PageEntity<PrescriptionLogResp>>>

    //操作处方
    @POST("recipe/patientPrescriptionOperate")
    fun patientPrescriptionOperate(@Body req: PrescriptionEditReq): LiveData<ApiResponse2<Any>>
}
