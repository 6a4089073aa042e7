/*
 * Wraps ReportApiService endpoints for motion statistics and records, data-index values, and
 * data-index files as LiveData of ApiResult. Every method builds a new anonymous
 * NetworkBoundResource whose createCall passes its argument straight to one service method. Only
 * getDataIndexes prepares its argument first, turning a patient id into a query map. Uploads
 * return ApiResult<Any>, and list reads return PageEntity or List payloads.
 */
package app.report

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource
import app.executor.result.ApiResult
import app.result.ApiResponse2
import com.ka.baselib.entity.PageEntity
import com.ka.report.api.ReportApiService
import com.ka.report.entity.DataEntity
import com.ka.report.entity.DataRecordEntity
import com.ka.report.entity.FileRecordEntity
import com.ka.report.entity.MotionDataEntity
import com.ka.report.entity.MotionRecordEntity
import com.ka.report.entity.req.DataListRq
import com.ka.report.entity.req.DataUploadRq
import com.ka.report.entity.req.FileUploadRq
import com.ka.report.entity.req.MotionDataListRq

class ReportRepository {
    /**
     * Holder.repository is a single shared instance, created the first time Holder is accessed.
     */
    object Holder { val repository = ReportRepository() }

    /**
     * Reading ReportApiClient here builds its Retrofit service on first construction; every method
     * in this class uses it.
     */
    private val api: ReportApiService = ReportApiClient.retrofitService

    fun getApi() = api

    /**
     * The map is passed through unchanged and unchecked, so the caller chooses every query key.
     * getPatientSportStatistics below takes the same map shape but calls a separate endpoint.
     */
    fun getSportStatistics(map: Map<String, String>) : LiveData<ApiResult<MotionDataEntity>> {
        return object : NetworkBoundResource<MotionDataEntity>() {
            override fun createCall(): LiveData<ApiResponse2<MotionDataEntity>> {
                return api.getSportStatics(map)
            }
        }.asLiveData()
    }

    fun getPatientSportStatistics(map: Map<String, String>) : LiveData<ApiResult<MotionDataEntity>> {
        return object : NetworkBoundResource<MotionDataEntity>() {
            override fun createCall(): LiveData<ApiResponse2<MotionDataEntity>> {
                return api.getPatientSportStatics(map)
            }
        }.asLiveData()
    }

    /**
     * getSportRecords and getPatientSportRecords take the same MotionDataListRq and return the
     * same page type; they differ only in the service method they call.
     */
    fun getSportRecords(data: MotionDataListRq) : LiveData<ApiResult<PageEntity<MotionRecordEntity>>> {
        return object : NetworkBoundResource<PageEntity<MotionRecordEntity>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<MotionRecordEntity>>> {
                return api.getSportRecordList(data)
            }
        }.asLiveData()
    }

    fun getPatientSportRecords(data: MotionDataListRq) : LiveData<ApiResult<PageEntity<MotionRecordEntity>>> {
        return object : NetworkBoundResource<PageEntity<MotionRecordEntity>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<MotionRecordEntity>>> {
                return api.getPatientSportRecordList(data)
            }
        }.asLiveData()
    }

    /**
     * The same DataListRq type drives both this value list and getDataIndexFiles, but the two
     * return different page item types.
     */
    fun getDataIndexNums(data: DataListRq) : LiveData<ApiResult<PageEntity<DataRecordEntity>>> {
        return object : NetworkBoundResource<PageEntity<DataRecordEntity>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<DataRecordEntity>>> {
                return api.getDataIndexNumList(data)
            }
        }.asLiveData()
    }

    fun getDataIndexes(patientId: String) : LiveData<ApiResult<List<DataEntity>>> {
        // The map is filled before NetworkBoundResource is built, so createCall sees the finished map.
        val map = mutableMapOf<String, String>()
        // An empty patientId leaves the map empty, so no patientId key is sent. For example, "42"
        // gives {patientId=42}, while "" gives {}.
        if (patientId.isNotEmpty()) map["patientId"] = patientId
        return object : NetworkBoundResource<List<DataEntity>>() {
            override fun createCall(): LiveData<ApiResponse2<List<DataEntity>>> {
                return api.getDataIndexList(map)
            }
        }.asLiveData()
    }

    /**
     * The body is typed Any, so the upload returns no typed data.
     */
    fun addDataIndexNum(data: DataUploadRq) : LiveData<ApiResult<Any>> {
        return object : NetworkBoundResource<Any>() {
            override fun createCall(): LiveData<ApiResponse2<Any>> {
                return api.dataIndexNumAdd(data)
            }
        }.asLiveData()
    }

    fun addDataIndexFile(data: FileUploadRq) : LiveData<ApiResult<Any>> {
        return object : NetworkBoundResource<Any>() {
            override fun createCall(): LiveData<ApiResponse2<Any>> {
                return api.dataIndexFileAdd(data)
            }
        }.asLiveData()
    }

    fun getDataIndexFiles(data: DataListRq) : LiveData<ApiResult<PageEntity<FileRecordEntity>>> {
        return object : NetworkBoundResource<PageEntity<FileRecordEntity>>() {
            override fun createCall(): LiveData<ApiResponse2<PageEntity<FileRecordEntity>>> {
                return api.dataIndexFileList(data)
            }
        }.asLiveData()
    }
}
