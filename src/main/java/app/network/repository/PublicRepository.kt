/*
 * User-independent API calls wrapped as LiveData results. Three fetches each run a fresh
 * NetworkBoundResource over one ApiService, and uploadImage chains an STS token request into an
 * OSS upload. A single instance lives in RepositoryHolder.instance.
 */
package app.network.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.executor.result.ApiResult
import app.executor.result.ResultStatus
import app.repository.ApiServiceProvider
import app.resource.NetworkBoundResource
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ka.baselib.entity.AppConfigEntity
import com.ka.baselib.entity.ItemEntity
import com.ka.baselib.entity.VersionEntity
import com.ka.baselib.oss.ImageEntity
import com.ka.baselib.oss.api.OssRepository
import java.io.File

/**
 * The calls every user shares: app config, latest version, hospitals and their departments, and
 * image upload to OSS.
 */
class PublicRepository {

    enum class RepositoryHolder {
        /**
         * The JVM creates an enum constant once, when the enum is first used, which gives one
         * shared repository.
         */
        instance;

        val repository = PublicRepository()
    }

    /**
     * Fetched once per repository and reused by every call.
     */
    private val apiService = ApiServiceProvider.getApiService()

    /**
     * Each call builds a new resource, so two calls give two separate LiveData objects.
     */
    fun fetchVersion() = object : NetworkBoundResource<VersionEntity>() {
        override fun createCall() = apiService.fetchVersion()
    }.asLiveData()

    fun fetchAppConfig() = object : NetworkBoundResource<AppConfigEntity>() {
        override fun createCall() = apiService.fetchAppConfig()
    }.asLiveData()

    fun fetchHospitalAndDepartments() = object : NetworkBoundResource<List<ItemEntity>>() {
        override fun createCall() = apiService.fetchHospitalAndDepartments()
    }.asLiveData()

    /**
     * Gets an STS token, then puts the file at [path] into the bucket under a new object key; the
     * result holds the key and its URL.
     */
    fun uploadImage(path: String): LiveData<ApiResult<ImageEntity>> {
        val oss = OssRepository.Singleton.dataRepository
        val result = MediatorLiveData<ApiResult<ImageEntity>>()
        // setValue needs the main thread, so uploadImage must be called there; observers see the
        // loading state before the token arrives.
        result.value = ApiResult.loading(null)
        val token = oss.getOssToken()
        result.addSource(token) { tokenResult ->
            if (tokenResult.status == ResultStatus.LOADING) return@addSource
            // Loading emissions are skipped, and the first final token result detaches the source,
            // so a later token update cannot start a second upload.
            result.removeSource(token)
            if (tokenResult.status == ResultStatus.ERROR) {
                result.value = ApiResult.error(tokenResult.message, tokenResult.code)
                return@addSource
            }
            oss.setProvider(tokenResult.data)
            // A time-prefixed key: the path /a/b.jpg at millis 123 gives image/123_b.jpg.
            val objectName = "image/${System.currentTimeMillis()}_${File(path).name}"
            oss.uploadTask(objectName, path, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, putResult: PutObjectResult?) {
                    val image = ImageEntity(oss.publicUrl(objectName), ImageEntity.IMAGE_RESOURCE_NET)
                    image.osskey = objectName
                    image.imagePath = path
                    // postValue is used here because it works from any thread, unlike setValue
                    // above.
                    result.postValue(ApiResult.success(image, 0, null))
                }

                override fun onFailure(request: PutObjectRequest?, client: ClientException?, service: ServiceException?) {
                    // The service error's message is used first, then the client's; with neither,
                    // the message is null and the code is -1.
                    result.postValue(ApiResult.error(service?.message ?: client?.message, -1))
                }
            })
        }
        return result
    }
}
