/*
 * Holds the doctor screen's state: the cached user and app config, read once at construction, a
 * doctor, input text, and two request triggers. loadDoctorInfo and bindDoctor set the private
 * triggers. The switchMapped doctorInfo and bindResult then switch to the matching repository
 * call.
 */
package com.ka.user.ui.doctor.fragment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.entity.AppConfigEntity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.UserInfoEntity
import com.ka.user.entity.DoctorEntity
import user.api.UserRepository

class DoctorViewModel(app: Application) : IBaseViewModel(app) {

    private val repository = UserRepository.Holder.shared

    //用戶信息
    val cachedUser: UserInfoEntity? = UserCache.getUserInfo()

    private val appConfig: AppConfigEntity? = UserCache.getCacheAppConfig()

    val doctor = MutableLiveData<DoctorEntity>()

    val inputContent = MutableLiveData<String>()

    private val _doctorInfo = MutableLiveData<String>()

    private val _bindDoctor = MutableLiveData<String>()

    // result of looking up the doctor by the number set in loadDoctorInfo
    val doctorInfo: LiveData<ApiResult<DoctorEntity>> =
        Transformations.switchMap(_doctorInfo) { num ->
            if (num == null) AbsentLiveData.create() else repository.getDoctorInfo(num)
        }

    // result of binding the current doctor
    val bindResult: LiveData<ApiResult<Any>> =
        Transformations.switchMap(_bindDoctor) { doctorId ->
            if (doctorId == null) AbsentLiveData.create() else repository.bindDoctor(doctorId)
        }

    private val hint = MutableLiveData<String>()

    /**
     * Each new number switches doctorInfo to a fresh lookup and drops the previous source.
     */
    fun loadDoctorInfo(num: String) {
        _doctorInfo.value = num
    }

    fun bindDoctor() {
        // A missing or empty doctor id shows a toast and leaves _bindDoctor unchanged, so no bind
        // request starts.
        if (doctor.value?.id.isNullOrEmpty()) {
            showToast("医生信息错误")
            return
        }
        _bindDoctor.value = doctor.value?.id
    }
}
