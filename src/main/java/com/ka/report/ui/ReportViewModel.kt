/*
 * Drives report screens by pairing each input LiveData with a result LiveData through
 * Transformations.switchMap, so posting a value to an input starts the matching ReportRepository
 * call. The public request, refresh, loadMore and submit methods fill the shared request objects
 * from the selected dataEntityLiveData entry and from patientIdLiveData, then post them. The
 * number-list and file-list requests share the one DataListRq instance, so each overwrites the
 * fields the other reads. A null input maps to AbsentLiveData, so that result emits nothing.
 */
package com.ka.report.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import app.report.ReportRepository
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewModel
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

class ReportViewModel(app: Application) : IBaseViewModel(app) {
    private val dataRepository = ReportRepository.Holder.repository

    /**
     * Read by every data-index request, with "" used whenever no value is set.
     */
    val patientIdLiveData = MutableLiveData<String>()

    /**
     * The same instance is posted each time. Its page is reset only by refreshDataIndexFileList.
     */
    val dataListRq = DataListRq()
    /**
     * Its page is set to 1 on refresh and left unchanged by loadMoreMotionRecords.
     */
    val motionDataListRq = MotionDataListRq()
    val fileUploadRq = FileUploadRq()
    /**
     * The currently selected data-index entry. Its id is copied into each data request, and
     * methods that need it do nothing while it has no id.
     */
    val dataEntityLiveData = MutableLiveData<DataEntity>()
    val fileRecordLiveData = MutableLiveData<FileRecordEntity>()

    val sportStaticsInput = MutableLiveData<Map<String, String>>()
    val sportRecordInput = MutableLiveData<MotionDataListRq>()

    val dataIndexListInput = MutableLiveData<String>()

    //数据管理-数据值
    val dataIndexNumInput = MutableLiveData<DataListRq>()

    //数据管理-测试报告
    val dataIndexFileInput = MutableLiveData<DataListRq>()

    //数据值新增
    val dataIndexNumAddInput = MutableLiveData<DataUploadRq>()

    //测试报告新增
    val dataIndexFileAddInput = MutableLiveData<FileUploadRq>()

    /**
     * switchMap drops the previous source whenever a new input arrives, so only the latest
     * request's result is delivered, and only while the result is observed.
     */
    val sportStaticsResult = Transformations.switchMap(sportStaticsInput) { input ->
        loadSportStatics(input)
    }

    val sportRecordListResult = Transformations.switchMap(sportRecordInput) { input ->
        loadSportRecords(input)
    }

    val dataIndexListResult = Transformations.switchMap(dataIndexListInput) { input ->
        loadDataIndexList(input)
    }

    val dataIndexNumListResult = Transformations.switchMap(dataIndexNumInput) { input ->
        loadDataIndexNumList(input)
    }

    val dataIndexFileListResult = Transformations.switchMap(dataIndexFileInput) { input ->
        loadDataIndexFileList(input)
    }

    val dataIndexNumAddResult = Transformations.switchMap(dataIndexNumAddInput) { input ->
        addDataIndexNum(input)
    }

    val dataIndexFileAddResult = Transformations.switchMap(dataIndexFileAddInput) { input ->
        addDataIndexFile(input)
    }


    //获取运动统计数据
    private fun loadSportStatics(input: Map<String, String>?): LiveData<ApiResult<MotionDataEntity>> = when {
        // A patient user gets getSportStatistics. Any other user gets getPatientSportStatistics
        // with the same map.
        input == null -> AbsentLiveData.create()
        BaseKAApplication.getInstance().isPatient() -> dataRepository.getSportStatistics(input)
        else -> dataRepository.getPatientSportStatistics(input)
    }


    private fun loadSportRecords(input: MotionDataListRq?): LiveData<ApiResult<PageEntity<MotionRecordEntity>>> = when {
        // Patients and other users are routed the same way as in loadSportStatics.
        input == null -> AbsentLiveData.create()
        BaseKAApplication.getInstance().isPatient() -> dataRepository.getSportRecords(input)
        else -> dataRepository.getPatientSportRecords(input)
    }

    private fun loadDataIndexList(input: String?): LiveData<ApiResult<List<DataEntity>>> = when {
        input == null -> AbsentLiveData.create()
        else -> dataRepository.getDataIndexes(input)
    }

    private fun loadDataIndexNumList(input: DataListRq?): LiveData<ApiResult<PageEntity<DataRecordEntity>>> = when {
        input == null -> AbsentLiveData.create()
        else -> dataRepository.getDataIndexNums(input)
    }

    private fun loadDataIndexFileList(input: DataListRq?): LiveData<ApiResult<PageEntity<FileRecordEntity>>> = when {
        input == null -> AbsentLiveData.create()
        else -> dataRepository.getDataIndexFiles(input)
    }


    private fun addDataIndexNum(input: DataUploadRq?): LiveData<ApiResult<Any>> = when {
        input == null -> AbsentLiveData.create()
        else -> dataRepository.addDataIndexNum(input)
    }

    private fun addDataIndexFile(input: FileUploadRq?): LiveData<ApiResult<Any>> = when {
        input == null -> AbsentLiveData.create()
        else -> dataRepository.addDataIndexFile(input)
    }

    //新增数据值
    fun submitDataIndexValue(values: String) {
        // A fresh object is built on each call. Posting it fires dataIndexNumAddResult.
        dataIndexNumAddInput.value = DataUploadRq().apply {
            dataIndexId = dataEntityLiveData.value?.id ?: ""
            dataIndexValue = values
        }
    }

    //新增测试报告
    fun submitFileUpload() {
        // The checks run in order: name, then file, then status. The first one that fails shows
        // its toast and returns, so nothing is posted; for example, an empty fileName stops here
        // even if fileUrl is empty too.
        if (fileUploadRq.fileName.isEmpty()) {
            showToast("请输入报告名称")
            return
        }
        if (fileUploadRq.fileUrl.isEmpty()) {
            showToast("请选择报告")
            return
        }

        // dataIndexStatus starts as "normal", so this check fails only if it has been set to ""
        // since.
        if (fileUploadRq.dataIndexStatus.isEmpty()) {
            showToast("请选择您目前的状态")
            return
        }

        // The shared fileUploadRq itself is posted, not a copy.
        fileUploadRq.dataIndexId = dataEntityLiveData.value?.id ?: ""
        dataIndexFileAddInput.value = fileUploadRq
    }

    fun requestSportStatics(queryMonth: String, patientId: String) {
        // The map's keys are the query names that the repository statistics calls receive.
        sportStaticsInput.value = mapOf(
            "queryMonth" to queryMonth,
            "patientId" to patientId
        )
    }

    //刷新运动记录
    fun refreshMotionRecords() {
        // The page goes back to 1 before the same shared request is reposted.
        motionDataListRq.page = 1
        sportRecordInput.value = motionDataListRq
    }

    //加载更多运动记录
    fun loadMoreMotionRecords() {
        // The request is reposted with whatever page value it holds now.
        sportRecordInput.value = motionDataListRq
    }

    //数据管理-获取数据菜单List list
    fun requestDataIndexList() {
        dataIndexListInput.value = patientIdLiveData.value ?: ""
    }

    //数据管理-数据值list  entity.id
    fun requestDataIndexNumList() {
        // Without a selected entry id, nothing is posted. The page is left as set by earlier
        // file-list paging, because dataListRq is shared.
        dataEntityLiveData.value?.id?.let {
            dataListRq.patientId = patientIdLiveData.value ?: ""
            dataListRq.dataIndexId = it
            dataIndexNumInput.value = dataListRq
        }
    }

    //数据管理数据文件list
    fun refreshDataIndexFileList() {
        dataEntityLiveData.value?.id?.let {
            // The page is reset before the patient and index fields are refreshed.
            dataListRq.page = 1
            dataListRq.patientId = patientIdLiveData.value ?: ""
            dataListRq.dataIndexId = it
            dataIndexFileInput.value = dataListRq
        }
    }

    //加载更多数据文件
    fun loadMoreDataIndexFileList() {
        // Same as refreshDataIndexFileList except that page is left unchanged.
        dataEntityLiveData.value?.id?.let {
            dataListRq.patientId = patientIdLiveData.value ?: ""
            dataListRq.dataIndexId = it
            dataIndexFileInput.value = dataListRq
        }
    }


}
