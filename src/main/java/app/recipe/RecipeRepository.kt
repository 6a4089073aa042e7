/*
 * Turns eight prescription and prescription-template endpoints of RecipesApiService into LiveData
 * of ApiResult. Each method builds a fresh anonymous NetworkBoundResource whose createCall
 * forwards the method's argument to one service method, then returns asLiveData(). Reads take a
 * page request, an id or nothing, and yield a PageEntity, a List or a Map;
 * operatePatientPrescription sends a PrescriptionEditReq and yields Any. The service comes from
 * RecipeApiClient, which is initialized the first time a repository is constructed.
 */
package app.recipe

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource
import app.executor.result.ApiResult
import app.result.ApiResponse2
import com.ka.baselib.entity.BasePageEntity
import com.ka.baselib.entity.PageEntity
import com.ka.recipe.api.RecipesApiService
import com.ka.recipe.entity.PrescriptionDetailResp
import com.ka.recipe.entity.PrescriptionEditReq
import com.ka.recipe.entity.PrescriptionExecutionResp
import com.ka.recipe.entity.PrescriptionLogResp
import com.ka.recipe.entity.PrescriptionTemp
import com.ka.recipe.entity.PrescriptionTempDetailItem
import com.ka.recipe.entity.TemplateNameItem
import java.util.LinkedHashMap

class RecipeRepository {
    /**
     * Holder.repository is one instance created on first access of Holder; the public constructor
     * still allows other instances, and all of them share the same service.
     */
    object Holder { val repository = RecipeRepository() }

    private val api: RecipesApiService = RecipeApiClient.retrofitService

    /**
     * Returns the raw Retrofit service, so callers can issue requests without the
     * NetworkBoundResource wrapping.
     */
    fun getApi() = api

    /**
     * 查询处方模板列表
     */
    fun getPrescriptionTemplates(page: BasePageEntity) : LiveData<ApiResult<PageEntity<PrescriptionTemp>>> {
        // page is captured by reference, so any change made to it before createCall runs is what
        // gets sent.
        return object : NetworkBoundResource<PageEntity<PrescriptionTemp>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<PrescriptionTemp>>> {
                return api.getPrescriptionTemplate(page)
            }
        }.asLiveData()
    }

    /**
     * 查询处方模板详情
     */
    fun getPrescriptionTemplateDetails(id: String) : LiveData<ApiResult<List<PrescriptionTempDetailItem>>> {
        // Unlike the paged methods around it, this returns a plain List rather than a PageEntity.
        return object : NetworkBoundResource<List<PrescriptionTempDetailItem>>() {
            override fun createCall(): LiveData<ApiResponse2<List<PrescriptionTempDetailItem>>> {
                return api.getPrescriptionTemplateDetail(id)
            }
        }.asLiveData()
    }

    /**
     * 处方执行率列表
     */
    fun getPatientPrescriptionExecuteRates(id: String) : LiveData<ApiResult<PageEntity<PrescriptionExecutionResp>>> {
        return object : NetworkBoundResource<PageEntity<PrescriptionExecutionResp>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<PrescriptionExecutionResp>>> {
                return api.patientPrescriptionExecuteRateList(id)
            }
        }.asLiveData()
    }

    /**
     * 处方列表
     */
    fun getPatientPrescriptions(id: String) : LiveData<ApiResult<PageEntity<PrescriptionDetailResp>>> {
        // Returns a PageEntity of PrescriptionDetailResp, while getPatientPrescriptionTemplates
        // below returns the same item type as a plain List.
        return object : NetworkBoundResource<PageEntity<PrescriptionDetailResp>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<PrescriptionDetailResp>>> {
                return api.patientPrescriptionDetail(id)
            }
        }.asLiveData()
    }

    /**
     * 处方模板列表
     */
    fun getPatientPrescriptionTemplates(id: String) : LiveData<ApiResult<List<PrescriptionDetailResp>>> {
        return object : NetworkBoundResource<List<PrescriptionDetailResp>>() {
            override fun createCall(): LiveData<ApiResponse2<List<PrescriptionDetailResp>>> {
                return api.patientPrescriptionTemplate(id)
            }
        }.asLiveData()
    }

    /**
     * 查询分级处方模板列表
     */
    fun getPrescriptionTemplatesWithLevel() : LiveData<ApiResult<Map<String, List<TemplateNameItem>>>> {
        return object : NetworkBoundResource<Map<String, List<TemplateNameItem>>>() {
            override fun createCall(): LiveData<ApiResponse2<Map<String, List<TemplateNameItem>>>> {
                // A new, empty LinkedHashMap is sent on every call, so the request always carries
                // an empty parameter map. The result maps each String key to its list of
                // TemplateNameItem.
                return api.getPrescriptionTemplateWithLevel(LinkedHashMap())
            }
        }.asLiveData()
    }

    /**
     * 处方日志
     */
    fun getPatientPrescriptionLogs(id: String) : LiveData<ApiResult<PageEntity<PrescriptionLogResp>>> {
        return object : NetworkBoundResource<PageEntity<PrescriptionLogResp>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<PrescriptionLogResp>>> {
                return api.patientPrescriptionLog(id)
            }
        }.asLiveData()
    }

    /**
     * 操作处方
     */
    fun operatePatientPrescription(req: PrescriptionEditReq) : LiveData<ApiResult<Any>> {
        return object : NetworkBoundResource<Any>() {
            override fun createCall(): LiveData<ApiResponse2<Any>> {
                // The body is typed Any, so this call returns no typed data.
                return api.patientPrescriptionOperate(req)
            }
        }.asLiveData()
    }
}
