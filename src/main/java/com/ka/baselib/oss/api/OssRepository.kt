/*
 * Handles OSS uploads and URL signing through one shared instance. setProvider stores the token
 * result and derives the STS credential provider and bucket from it. Every later call builds a
 * fresh OSSClient from those fields plus the fixed ClientConfiguration, so setProvider must run
 * first or the endpoint and bucket stay empty. getOssToken fetches that token result from the API
 * service as LiveData. Uploads are either synchronous and throwing, or asynchronous with a
 * completion callback and an optional progress callback.
 */
package com.ka.baselib.oss.api

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource
import app.result.ApiResponse2
import app.executor.result.ApiResult
import app.executor.util.LogUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.oss.OssResult
import app.config.ConfigFlags

@SuppressLint("CheckResult")
class OssRepository {

    /**
     * Shared instance used by OssViewModel. The state set by setProvider lives on it, so all
     * callers share one bucket and one set of credentials.
     */
    object Singleton {
        val dataRepository = OssRepository()
    }

    private val apiService = OssApiModule.apiService

    private var ossResult: OssResult? = null

    private var credentialProvider: OSSCredentialProvider? = null

    private var bucket = ""

    /**
     * Prefix that url() puts in front of object names that are not already http addresses.
     */
    private var head = "https://files.example/"

    private val conf = ClientConfiguration()

    init {
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        conf.isHttpDnsEnable = ConfigFlags.DEBUG
    }

    /**
     * With a null ossResult, the bucket becomes empty and ossClient() gets an empty endpoint.
     */
    fun setProvider(ossResult: OssResult?) {
        this.ossResult = ossResult
        credentialProvider =
            OSSStsTokenCredentialProvider(ossResult?.accessKeyId, ossResult?.accessKeySecret, ossResult?.securityToken)
        bucket = ossResult?.bucketName ?: ""
    }

    /**
     * A new client is built on each call, so a provider replaced by setProvider applies to the
     * next operation without any rebuild step.
     */
    private fun ossClient() = OSSClient(
        BaseKAApplication.getInstance(), ossResult?.endpoint ?: "", credentialProvider, conf
    )

    /**
     * Checks only the prefix. For example, "a.png" becomes head + "a.png", while any name starting
     * with "http", https ones included, is returned unchanged.
     */
    fun url(objectName: String): String {
        return if (objectName.startsWith("http")) {
            objectName
        } else {
            head + objectName
        }
    }

    fun publicUrl(objectName: String): String = ossClient().presignPublicObjectURL(bucket, objectName)

    /**
     * The expiry argument is in seconds: 60 * 60 * 60 = 216,000, that is 60 hours.
     */
    @Throws(ClientException::class)
    fun privateUrl(objectName: String): String = ossClient().presignConstrainedObjectURL(
        bucket, objectName, 60 * 60 * 60L
    )

    @Throws(ClientException::class, ServiceException::class)
    fun uploadTask(
        objectName: String, path: String
    ): PutObjectResult {
        LogUtils.log("---uploadTask: bucket:${bucket}  objectName:${objectName}  path:${path}")

        val ossClient = ossClient()
        val put = PutObjectRequest(bucket, objectName, path)
        // Runs synchronously on the calling thread. Failures come back as the declared exceptions,
        // not through a callback.
        return ossClient.putObject(put)
    }

    fun uploadTask(
        objectName: String,
        path: String,
        completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>,
    ): OSSAsyncTask<PutObjectResult> {
        val put = PutObjectRequest(bucket, objectName, path)
        //上传文件callback
        return ossClient().asyncPutObject(put, completedCallback)
    }

    /**
     * Same as the completion-only overload, except that the request also carries the progress
     * callback, which the SDK reports to while the upload runs.
     */
    fun uploadTask(
        objectName: String,
        path: String,
        progressCallback: OSSProgressCallback<PutObjectRequest>,
        completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>,
    ): OSSAsyncTask<PutObjectResult> {
        val put = PutObjectRequest(bucket, objectName, path)
        //上传文件progress
        put.progressCallback = progressCallback
        //上传文件callback
        return ossClient().asyncPutObject(put, completedCallback)
    }

    /**
     * Each call creates a new NetworkBoundResource, so each call makes its own token request.
     */
    fun getOssToken(): LiveData<ApiResult<OssResult>> = object : NetworkBoundResource<OssResult>() {
        override fun createCall(): LiveData<ApiResponse2<OssResult>> = apiService.getOssToken()
    }.asLiveData()

}
