/*
 * Holds state for the motion screens and turns requests into repository calls. Each request method
 * writes into a private source LiveData, and a matching switchMap result LiveData calls
 * MotionRepository for every new value, or yields AbsentLiveData for null. Since switchMap works
 * through a mediator, the calls only happen while the result LiveData is observed. motionData,
 * videoRes, testUploadRq and sportUploadRq carry data between steps, and the upload methods send
 * these shared objects, so callers fill them first.
 */
package com.ka.motion.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import cn.braretro.base.BaseViewModel
import cn.braretro.bus.AbsentLiveData
import com.ka.motion.entity.MotionDataEntity
import com.ka.motion.entity.OnlineTestEntity
import com.ka.motion.entity.VideoResEntity
import com.ka.motion.entity.rq.PrescriptionSportFeedBackRq
import com.ka.motion.entity.rq.PrescriptionSportUploadRq
import com.ka.motion.entity.rq.PrescriptionTestUploadRq
import com.ka.motion.entity.rsp.EvaluateUploadRsp
import com.ka.motion.entity.rsp.PrescriptionSportRsp
import motion.api.MotionRepository

class MotionViewModel(app: Application) : BaseViewModel(app) {

    private val repository: MotionRepository = MotionRepository.getRepository()

    val onlineTest: MutableLiveData<OnlineTestEntity> = MutableLiveData()

    val videoRes = MutableLiveData<VideoResEntity>()

    val motionData = MutableLiveData<MotionDataEntity>()
    var testUploadRq: PrescriptionTestUploadRq = PrescriptionTestUploadRq()
    val sportUploadRq = PrescriptionSportUploadRq()
    val sportRsp = PrescriptionSportRsp()

    /**
     * For the video, sport test and prescription sources the string is only a trigger, and their
     * lambdas ignore it; evaluateSource's string is passed to the repository.
     */
    private val videoResSource = MutableLiveData<String>()
    private val sportTestSource = MutableLiveData<String>()
    private val evaluateSource = MutableLiveData<String>()
    private val sportFeedBackSource = MutableLiveData<PrescriptionSportFeedBackRq>()

    private val testUploadSource = MutableLiveData<PrescriptionTestUploadRq>()
    private val sportUploadSource = MutableLiveData<PrescriptionSportUploadRq>()
    private val evaluateUploadSource = MutableLiveData<PrescriptionTestUploadRq>()

    private val prescriptionSource = MutableLiveData<String>()

    val videoResInfo: LiveData<ApiResult<VideoResEntity>> =
        Transformations.switchMap(videoResSource) { request ->
            return@switchMap request?.let {
                repository.fetchVideoResource()
            } ?: AbsentLiveData.create()
        }
    val sportTestInfo: LiveData<ApiResult<MotionDataEntity>> =
        Transformations.switchMap(sportTestSource) { request ->
            return@switchMap request?.let {
                repository.fetchSportTest()
            } ?: AbsentLiveData.create()
        }

    val evaluateInfo: LiveData<ApiResult<MotionDataEntity>> =
        Transformations.switchMap(evaluateSource) { request ->
            return@switchMap request?.let {
                repository.fetchEvaluation(request)
            } ?: AbsentLiveData.create()
        }

    val prescriptionDetail: LiveData<ApiResult<MotionDataEntity>> =
        Transformations.switchMap(prescriptionSource) { request ->
            return@switchMap request?.let {
                repository.fetchPrescriptionDetail()
            } ?: AbsentLiveData.create()
        }

    val testUploadResult: LiveData<ApiResult<PrescriptionSportRsp>> =
        Transformations.switchMap(testUploadSource) { request ->
            return@switchMap request?.let {
                repository.uploadSportTest(request)
            } ?: AbsentLiveData.create()
        }

    val sportUploadResult: LiveData<ApiResult<PrescriptionSportRsp>> =
        Transformations.switchMap(sportUploadSource) { request ->
            return@switchMap request?.let {
                repository.uploadPrescriptionSport(request)
            } ?: AbsentLiveData.create()
        }

    val evaluateUploadResult: LiveData<ApiResult<EvaluateUploadRsp>> =
        Transformations.switchMap(evaluateUploadSource) { request ->
            return@switchMap request?.let {
                repository.uploadEvaluation(request)
            } ?: AbsentLiveData.create()
        }

    val feedBackResult: LiveData<ApiResult<PrescriptionSportRsp>> =
        Transformations.switchMap(sportFeedBackSource) { request ->
            return@switchMap request?.let {
                repository.submitPrescriptionFeedback(request)
            } ?: AbsentLiveData.create()
        }

    fun requestVideoRes() {
        // Setting the same empty string again still dispatches, so every call starts a new fetch.
        videoResSource.value = ""
    }

    fun requestSportTestInfo() {
        sportTestSource.value = ""
    }

    fun setEvaluateInfo(type: String) {
        evaluateSource.value = type
    }

    fun requestPrescriptionDetail() {
        prescriptionSource.value = ""
    }

    fun setSportFeedBack(data: PrescriptionSportFeedBackRq) {
        sportFeedBackSource.value = data
    }

    /**
     * 上传运动测试结果
     */
    fun requestTestInfoUpload() {
        // Sends the current testUploadRq, so its fields must be filled before this call.
        testUploadSource.value = testUploadRq
    }

    fun requestEvaluateUpload() {
        // Uses the same testUploadRq object as requestTestInfoUpload, but sends it to the
        // evaluation upload.
        evaluateUploadSource.value = testUploadRq
    }

    fun prepareSportUpload() {
        // Falls back to an empty id when motionData has not been loaded.
        sportUploadRq.prescriptionId = motionData.value?.id ?: ""
        sportUploadSource.value = sportUploadRq
    }

    fun getTestList(): List<OnlineTestEntity> {
        // A fixed list of three categories, whose keys are the ones getTestListByType accepts.
        return ArrayList<OnlineTestEntity>().apply {
            add(OnlineTestEntity("KEY_TEST_HEART_F", "心肺耐力测试"))
            add(OnlineTestEntity("KEY_TEST_STRENGTH", "上肢力量测试"))
            add(OnlineTestEntity("KEY_TEST_SUPPLENESS", "柔韧性测试"))
        }
    }

    fun getTestListByType(type: String): List<OnlineTestEntity> {
        return ArrayList<OnlineTestEntity>().apply {
            // Any other type, including an empty one, returns an empty list.
            when (type) {
                "KEY_TEST_HEART_F" -> {
                    add(OnlineTestEntity("quietHeartRate", "安静心率测试"))
                    add(OnlineTestEntity("stepTest", "三分钟台阶测试"))
                }
                "KEY_TEST_STRENGTH" -> {
                    add(OnlineTestEntity("handgripTest", "握力测试"))
                }
                "KEY_TEST_SUPPLENESS" -> {
                    add(OnlineTestEntity("leftLimbFlexibility", "左侧灵活度"))
                    add(OnlineTestEntity("rightLimbFlexibility", "右侧灵活度"))
                }
            }
        }
    }

}
