/*
 * Base ViewModel that turns trigger calls into repository requests. Each public fetch or set
 * method writes a private MutableLiveData, and a switchMap over it swaps in the LiveData returned
 * by the user or public repository, which screens observe as an ApiResult. The hospital and
 * department properties are plain holders with no logic here. configAndUpdate zips the app config
 * and version results. The triggers use setValue, so they must be called on the main thread.
 */
package com.ka.baselib.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import cn.braretro.base.BaseViewModel
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.entity.AppConfigEntity
import com.ka.baselib.entity.ItemEntity
import com.ka.baselib.entity.UserInfoEntity
import com.ka.baselib.entity.VersionEntity
import com.ka.baselib.oss.ImageEntity
import app.ui2.LiveDataZipper
import app.repository.UserRepository
import app.network.repository.PublicRepository

open class IBaseViewModel(application: Application) : BaseViewModel(application) {

    private val publicRepository: PublicRepository =
        PublicRepository.RepositoryHolder.instance.repository

    private val publicAppRepository: UserRepository =
        UserRepository.Holder.getManager()

    val selectedHospital: MutableLiveData<ItemEntity> = MutableLiveData()

    val selectedDepartment: MutableLiveData<ItemEntity> = MutableLiveData()

    val hospital: MutableLiveData<List<ItemEntity>> = MutableLiveData()

    val department: MutableLiveData<List<ItemEntity>> = MutableLiveData()

    private val _userInfo: MutableLiveData<String> = MutableLiveData()
    /**
     * Each write to _userInfo, even of the same value again, makes switchMap call getUserInfo()
     * anew and drop the previous request's LiveData; the string itself is ignored and only its
     * arrival matters.
     */
    val userInfo: LiveData<ApiResult<UserInfoEntity>> =
        Transformations.switchMap(_userInfo) { trigger ->
            if (trigger == null) AbsentLiveData.create() else publicAppRepository.getUserInfo()
        }

    private val _updateBaseInfo: MutableLiveData<Any> = MutableLiveData()
    /**
     * The object written by setUpdateBaseInfo is handed unchanged to updateUserInfo.
     */
    val updateBaseInfo: LiveData<ApiResult<Any>> =
        Transformations.switchMap(_updateBaseInfo) { data ->
            if (data == null) AbsentLiveData.create() else publicAppRepository.updateUserInfo(data)
        }

    private val _version: MutableLiveData<String> = MutableLiveData()
    val version: LiveData<ApiResult<VersionEntity>> =
        Transformations.switchMap(_version) { trigger ->
            if (trigger == null) AbsentLiveData.create() else publicRepository.fetchVersion()
        }

    private val _uploadImage: MutableLiveData<String> = MutableLiveData()
    /**
     * The written value is the path given to uploadImage; a new path replaces the previous
     * upload's LiveData.
     */
    val uploadImage: LiveData<ApiResult<ImageEntity>> =
        Transformations.switchMap(_uploadImage) { path ->
            if (path == null) AbsentLiveData.create() else publicRepository.uploadImage(path)
        }

    private val _appConfig: MutableLiveData<String> = MutableLiveData()
    val initAppConfig: LiveData<ApiResult<AppConfigEntity>> =
        Transformations.switchMap(_appConfig) { trigger ->
            if (trigger == null) AbsentLiveData.create() else publicRepository.fetchAppConfig()
        }

    var versionEntity: ApiResult<VersionEntity>? = null
    /**
     * The combining lambda stores the version result in versionEntity as a side effect and emits
     * only the app config result, so versionEntity is set only when the zipper runs this lambda.
     * Both sources load only after getAppConfig and fetchVersion have been called.
     */
    val configAndUpdate = LiveDataZipper.zip(initAppConfig, version) { appConfigResult, versionResult ->
        versionEntity = versionResult
        appConfigResult
    }

    private val _hospitalAndDepartment: MutableLiveData<String> = MutableLiveData()
    val hospitalAndDepartment: LiveData<ApiResult<List<ItemEntity>>> =
        Transformations.switchMap(_hospitalAndDepartment) { trigger ->
            if (trigger == null) AbsentLiveData.create() else publicRepository.fetchHospitalAndDepartments()
        }

    fun setUploadImage(path: String) {
        _uploadImage.value = path
    }

    fun fetchUserInfo() {
        _userInfo.value = ""
    }

    fun setUpdateBaseInfo(data: Any) {
        _updateBaseInfo.value = data
    }

    fun fetchVersion() {
        _version.value = ""
    }

    fun getAppConfig() {
        _appConfig.value = ""
    }

    fun fetchHospitalAndDepartment() {
        _hospitalAndDepartment.value = ""
    }

}
