/*
 * Runs patient-detail lookups. requestDetail pushes an ID into detailTrigger, and detailResult
 * switch-maps each ID to the repository's LiveData for that patient. Because of switchMap, only
 * the latest ID's source stays observed.
 */
package com.ka.patients.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.entity.UserInfoEntity
import app.patient.PatientRepository

class PatientsViewModel(app: Application) : IBaseViewModel(app) {

    //患者仓库
    val repository = PatientRepository.Holder.repository

    //========查询用户详情请求参数===============================================================
    //用户详情请求参数
    val detailIdInput = MutableLiveData<String>()

    //用户详情请求触发器
    var detailTrigger: MutableLiveData<String>
    //用户详情响应回参
    val detailResult: LiveData<ApiResult<UserInfoEntity>>

    init {
        detailTrigger = MutableLiveData()
        // A null ID maps to AbsentLiveData.create() and does not call the repository.
        detailResult = Transformations.switchMap(detailTrigger) { id ->
            if (id == null) AbsentLiveData.create() else repository.getPatientDetail(id)
        }
    }

    fun requestDetail(id: String) {
        // Setting a LiveData value must happen on the main thread.
        detailTrigger.value = id
    }
}
