/*
 * Supplies the home screen with repository-backed results through trigger-driven LiveData. Each
 * private MutableLiveData is a trigger, and the public LiveData switches to a new repository call
 * whenever its trigger emits a non-null value. A null trigger value yields AbsentLiveData instead.
 */
package com.ka.patient.ui.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.entity.MessageEntity
import com.ka.baselib.entity.MessageItemEntity
import com.ka.patient.entity.HomeEntity
import patient.api.MainRepository

class HomeViewModel(app: Application) : IBaseViewModel(app) {

    private val repository = MainRepository.getRepository()
    private val _homeData = MutableLiveData<String>()
    private val _msgList = MutableLiveData<HashMap<String, Any>>()
    private val _msgNotice = MutableLiveData<String>()

    /**
     * The trigger's string content is ignored; only non-null matters. Each trigger value starts a
     * new getHomeData call, and switchMap drops the earlier source.
     */
    val homeData: LiveData<ApiResult<HomeEntity>> =
        Transformations.switchMap(_homeData) { vo ->
            vo?.let {
                return@let repository.getHomeData()
            } ?: AbsentLiveData.create()
        }

    /**
     * The map posted to _msgList is passed unchanged to getMsgList.
     */
    val msgList: LiveData<ApiResult<MessageEntity>> =
        Transformations.switchMap(_msgList) { vo ->
            vo?.let {
                return@let repository.getMsgList(vo)
            } ?: AbsentLiveData.create()
        }
    /**
     * As with homeData, the posted string is ignored; only its non-null value matters.
     */
    val msgNotice: LiveData<ApiResult<MessageItemEntity>> =
        Transformations.switchMap(_msgNotice) { vo ->
            vo?.let {
                return@let repository.getMsgNotice()
            } ?: AbsentLiveData.create()
        }


    /**
     * setValue notifies observers even when the value is unchanged, so repeating "" still starts a
     * fresh load each time.
     */
    fun refreshHome() {
        _homeData.value = ""
    }
}
