/*
 * Exposes the OSS token as LiveData that loads only after fetchOssToken sets the trigger. Setting
 * the value dispatches even when it is the same empty string, so each call makes switchMap start a
 * new getOssToken request and drop the previous source.
 */
package com.ka.baselib.oss.api

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.oss.OssResult

class OssViewModel(app: Application) : IBaseViewModel(app) {
    private val dataRepository = OssRepository.Singleton.dataRepository

    private val _ossToken = MutableLiveData<String>()
    val ossToken: LiveData<ApiResult<OssResult>> =
        Transformations.switchMap(_ossToken) { trigger -> if (trigger == null) AbsentLiveData.create() else dataRepository.getOssToken() }

    fun fetchOssToken() {
        _ossToken.value = ""
    }
}
