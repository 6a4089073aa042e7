/*
 * Holds one trigger LiveData per repository query and exposes each result through
 * Transformations.switchMap. A screen observes a result field, and calling the matching request
 * method starts the request again. Each new trigger value replaces the previous source, so
 * observers only receive the result of the latest request for that field. Template paging keeps a
 * page counter that refresh and loadMore share, and every page request asks for 20 entries.
 */
package com.ka.recipe.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.recipe.RecipeRepository
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.entity.BasePageEntity
import com.ka.recipe.entity.PrescriptionEditReq

class RecipeViewModel(app: Application) : IBaseViewModel(app) {

    private val repository = RecipeRepository.Holder.repository

    /**
     * Page number of the last template request. refresh sets it back to 1 and loadMore increments
     * it before building the request, so refresh followed by two loadMore calls asks for pages 1,
     * 2 and then 3.
     */
    private var page: Int = 1
    private val tempListTrigger = MutableLiveData<BasePageEntity>()
    /**
     * A null trigger value yields AbsentLiveData and skips the repository call. Each new entity
     * moves observers over to the source the repository returns for that page.
     */
    val tempList = Transformations.switchMap(tempListTrigger) { entity ->
        if (null == entity) AbsentLiveData.create() else repository.getPrescriptionTemplates(entity)
    }

    fun refresh() {
        page = 1
        val entity = BasePageEntity()
        entity.page = page
        entity.pageLimit = 20
        tempListTrigger.value = entity
    }

    fun loadMore() {
        // Increments before the entity is built, so the first loadMore after refresh asks for page
        // 2 with the same limit of 20.
        page++
        val entity = BasePageEntity()
        entity.page = page
        entity.pageLimit = 20
        tempListTrigger.value = entity
    }

    private val tempDetailTrigger = MutableLiveData<String>()
    val tempDetail = Transformations.switchMap(tempDetailTrigger) { templateId ->
        if (null == templateId) AbsentLiveData.create() else repository.getPrescriptionTemplateDetails(
            templateId
        )
    }

    /**
     * A null id is passed through as is, which makes tempDetail switch to AbsentLiveData instead
     * of querying the repository.
     */
    fun requestTempDetail(id: String?) {
        tempDetailTrigger.value = id
    }

    private val executionTrigger = MutableLiveData<String>()
    val executionRate = Transformations.switchMap(executionTrigger) { patientId ->
        if (null == patientId) AbsentLiveData.create() else repository.getPatientPrescriptionExecuteRates(patientId)
    }

    fun requestExecutionRate(patientId: String) {
        executionTrigger.value = patientId
    }

    private val prescriptionDetailTrigger = MutableLiveData<String>()
    val prescriptionDetail = Transformations.switchMap(prescriptionDetailTrigger) { patientId ->
        if (null == patientId) AbsentLiveData.create() else repository.getPatientPrescriptions(
            patientId
        )
    }

    fun requestPrescriptionDetail(patientId: String) {
        prescriptionDetailTrigger.value = patientId
    }

    private val prescriptionLogTrigger = MutableLiveData<String>()
    val prescriptionLog = Transformations.switchMap(prescriptionLogTrigger) { patientId ->
        if (null == patientId) AbsentLiveData.create() else repository.getPatientPrescriptionLogs(patientId)
    }

    fun requestPrescriptionLog(patientId: String) {
        prescriptionLogTrigger.value = patientId
    }

    private val prescriptionTemplateTrigger = MutableLiveData<String>()
    val prescriptionTemplate = Transformations.switchMap(prescriptionTemplateTrigger) { patientId ->
        if (null == patientId) AbsentLiveData.create() else repository.getPatientPrescriptionTemplates(
            patientId
        )
    }

    fun requestPrescriptionTemplate(patientId: String) {
        prescriptionTemplateTrigger.value = patientId
    }

    /**
     * The Boolean carries no data and only starts the query. setValue dispatches even when the
     * value has not changed, so every requestTemplateNameWithLevel call runs the switchMap lambda
     * again.
     */
    private val templateNameTrigger = MutableLiveData<Boolean>()
    val templateNameWithLevel = Transformations.switchMap(templateNameTrigger) {
        if (null == it) AbsentLiveData.create() else repository.getPrescriptionTemplatesWithLevel()
    }

    fun requestTemplateNameWithLevel() {
        templateNameTrigger.value = true
    }

    private val saveTrigger = MutableLiveData<PrescriptionEditReq>()
    /**
     * Emits the outcome of operatePatientPrescription for the latest request only. If a second
     * save is sent before the first result arrives, observers are moved to the second source.
     */
    val saveResult = Transformations.switchMap(saveTrigger) {
        if (null == it) AbsentLiveData.create() else repository.operatePatientPrescription(it)
    }

    fun requestSavePrescription(req: PrescriptionEditReq) {
        saveTrigger.value = req
    }
}
