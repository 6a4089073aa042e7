/*
 * Gives the exercise screens one shared repository whose methods each wrap a single
 * MotionApiService call. MotionApiClient builds that service once from the shared Retrofit
 * builder. MotionRepository copies the reference into a field when it is constructed. Each method
 * returns the ApiResult LiveData of an anonymous NetworkBoundResource whose createCall is that one
 * service call. The methods share no state, and callers reach the repository through
 * Provider.getRepository().
 */
package motion.api

import androidx.lifecycle.LiveData
import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.executor.result.ApiResult
import app.network.ApiConfig
import app.resource.NetworkBoundResource
import com.ka.motion.api.MotionApiService
import com.ka.motion.entity.MotionDataEntity
import com.ka.motion.entity.VideoResEntity
import com.ka.motion.entity.rq.PrescriptionSportFeedBackRq
import com.ka.motion.entity.rq.PrescriptionSportUploadRq
import com.ka.motion.entity.rq.PrescriptionTestUploadRq
import com.ka.motion.entity.rsp.EvaluateUploadRsp
import com.ka.motion.entity.rsp.PrescriptionSportRsp

/**
 * Built once, on first access, like the other API client objects.
 */
object MotionApiClient : ApiConfig() {
    /**
     * The interceptor is added before build(), so every MotionApiService call goes through it. The
     * host comes from ApiConfig.getHost() when this object is first touched.
     */
    val motionApi: MotionApiService = Singleton.retrofitModule
        .addInterceptor(RequestInterceptor())
        .baseUrl(getHost())
        .withDefaults()
        .build()
        .create(MotionApiService::class.java)
}

/**
 * The video resources, the sport test and online evaluation, the prescription and the uploads of
 * the exercise screens; each call makes a new request.
 */
class MotionRepository {

    companion object Provider {
        /**
         * Kotlin's lazy is synchronized by default, so the first getRepository() builds the one
         * instance even if two threads call it at once.
         */
        private val shared by lazy { MotionRepository() }

        fun getRepository() = shared
    }

    /**
     * Reading motionApi here is what first initialises MotionApiClient, if nothing has done so
     * yet.
     */
    private val api = MotionApiClient.motionApi

    fun fetchVideoResource(): LiveData<ApiResult<VideoResEntity>> = object : NetworkBoundResource<VideoResEntity>() {
        override fun createCall() = api.getVideoResourceInfo()
    }.asLiveData()

    fun fetchSportTest(): LiveData<ApiResult<MotionDataEntity>> = object : NetworkBoundResource<MotionDataEntity>() {
        override fun createCall() = api.sportTestInfo()
    }.asLiveData()

    /** type is the code of one test item, e.g. "quietHeartRate". */
    fun fetchEvaluation(type: String): LiveData<ApiResult<MotionDataEntity>> = object : NetworkBoundResource<MotionDataEntity>() {
        // The code is sent as the only entry of an options map keyed "type"; nothing else is
        // added.
        override fun createCall() = api.evaluateInfo(mapOf("type" to type))
    }.asLiveData()

    fun fetchPrescriptionDetail(): LiveData<ApiResult<MotionDataEntity>> = object : NetworkBoundResource<MotionDataEntity>() {
        override fun createCall() = api.prescriptionDetail()
    }.asLiveData()

    fun uploadSportTest(rq: PrescriptionTestUploadRq): LiveData<ApiResult<PrescriptionSportRsp>> = object : NetworkBoundResource<PrescriptionSportRsp>() {
        override fun createCall() = api.sportTestInfoUpload(rq)
    }.asLiveData()

    fun uploadPrescriptionSport(rq: PrescriptionSportUploadRq): LiveData<ApiResult<PrescriptionSportRsp>> = object : NetworkBoundResource<PrescriptionSportRsp>() {
        override fun createCall() = api.prescriptionSportUpload(rq)
    }.asLiveData()

    /**
     * Takes the same request type as uploadSportTest, but calls evaluateUpload and answers an
     * EvaluateUploadRsp.
     */
    fun uploadEvaluation(rq: PrescriptionTestUploadRq): LiveData<ApiResult<EvaluateUploadRsp>> = object : NetworkBoundResource<EvaluateUploadRsp>() {
        override fun createCall() = api.evaluateUpload(rq)
    }.asLiveData()

    fun submitPrescriptionFeedback(rq: PrescriptionSportFeedBackRq): LiveData<ApiResult<PrescriptionSportRsp>> = object : NetworkBoundResource<PrescriptionSportRsp>() {
        override fun createCall() = api.prescriptionSportFeedBack(rq)
    }.asLiveData()
}
