package app.report

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource as ApiCall
import app.executor.result.ApiResult
import app.result.ApiResponse2 as CallResult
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
     * Holder.repository is one shared instance, but direct construction reuses the same api
     * service.
     */
    object Holder { val repository = ReportRepository() }

    private val api: ReportApiService = ReportApiClient.reportApi

    fun getApi() = api

    /**
     * map is forwarded unchanged. The keys and values must already be in the form the service
     * expects.
     */
    fun getSportStatistics(map: Map<String, String>) : LiveData<ApiResult<MotionDataEntity>> {
        return object : ApiCall<MotionDataEntity>() {
            override fun createCall(): LiveData<CallResult<MotionDataEntity>> {
                return api.getSportStatics(map)
            }
        }.asLiveData()
    }

    /**
     * Same map contract as getSportStatistics, but sent to the patient variant of the endpoint.
     */
    fun getPatientSportStatistics(map: Map<String, String>) : LiveData<ApiResult<MotionDataEntity>> {
        return object : ApiCall<MotionDataEntity>() {
            override fun createCall(): LiveData<CallResult<MotionDataEntity>> {
                return api.getPatientSportStatics(map)
            }
        }.asLiveData()
    }

    /**
     * getSportRecords and getPatientSportRecords take the same request type but call different
     * endpoints.
     */
    fun getSportRecords(data: MotionDataListRq) : LiveData<ApiResult<PageEntity<MotionRecordEntity>>> {
        return object : ApiCall<PageEntity<MotionRecordEntity>>() {
            override fun createCall(): LiveData<CallResult<PageEntity<MotionRecordEntity>>> {
                return api.getSportRecordList(data)
            }
        }.asLiveData()
    }

    fun getPatientSportRecords(data: MotionDataListRq) : LiveData<ApiResult<PageEntity<MotionRecordEntity>>> {
        return object : ApiCall<PageEntity<MotionRecordEntity>>() {
            override fun createCall(): LiveData<CallResult<PageEntity<MotionRecordEntity>>> {
                return api.getPatientSportRecordList(data)
            }
        }.asLiveData()
    }

    /**
     * Shares DataListRq with getDataIndexFiles. The same request object can query either numbers
     * or files.
     */
    fun getDataIndexNums(data: DataListRq) : LiveData<ApiResult<PageEntity<DataRecordEntity>>> {
        return object : ApiCall<PageEntity<DataRecordEntity>>() {
            override fun createCall(): LiveData<CallResult<PageEntity<DataRecordEntity>>> {
                return api.getDataIndexNumList(data)
            }
        }.asLiveData()
    }

    fun getDataIndexes(patientId: String) : LiveData<ApiResult<List<DataEntity>>> {
        // The map is filled before ApiCall is built, so createCall sees the finished map.
        val map = mutableMapOf<String, String>()
        // An empty patientId leaves the key out instead of sending an empty value. For example, ""
        // gives {} and "42" gives {patientId=42}.
        if (patientId.isNotEmpty()) map["patientId"] = patientId
        return object : ApiCall<List<DataEntity>>() {
            override fun createCall(): LiveData<CallResult<List<DataEntity>>> {
                return api.getDataIndexList(map)
            }
        }.asLiveData()
    }

    /**
     * Result type is Any. Only the success or error state carries meaning for callers.
     */
    fun addDataIndexNum(data: DataUploadRq) : LiveData<ApiResult<Any>> {
        return object : ApiCall<Any>() {
            override fun createCall(): LiveData<CallResult<Any>> {
                return api.dataIndexNumAdd(data)
            }
        }.asLiveData()
    }

    /**
     * Result type is Any. Only the success or error state carries meaning for callers.
     */
    fun addDataIndexFile(data: FileUploadRq) : LiveData<ApiResult<Any>> {
        return object : ApiCall<Any>() {
            override fun createCall(): LiveData<CallResult<Any>> {
                return api.dataIndexFileAdd(data)
            }
        }.asLiveData()
    }

    fun getDataIndexFiles(data: DataListRq) : LiveData<ApiResult<PageEntity<FileRecordEntity>>> {
        return object : ApiCall<PageEntity<FileRecordEntity>>() {
            override fun createCall(): LiveData<CallResult<PageEntity<FileRecordEntity>>> {
                return api.dataIndexFileList(data)
            }
        }.asLiveData()
    }
}
