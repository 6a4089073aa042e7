/*
 * Starts one network request as soon as a subclass is constructed and publishes its progress as
 * ApiResult values through a MediatorLiveData: loading first, then exactly one error,
 * error-with-data or success. Subclasses supply createCall and may override processResponse,
 * saveCallResult and onFetchFailed. On success, saving runs on the disk executor before the result
 * is posted on the main thread. Because the init block calls createCall, that method runs before
 * the subclass's own properties are initialized.
 */
package app.resource

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.executor.AppExecutors
import app.result.ApiResponse2
import app.executor.result.ApiResult

//ResultType: Type for the Resource data. 结果类型
abstract class NetworkBoundResource<ResultType> {

    private val appExecutors = AppExecutors.InstanceHolder.appExecutors
    private val result = MediatorLiveData<ApiResult<ResultType>>()

    init {
        result.value = ApiResult.factory.loading(null)
        fetchFromNetwork()
    }

    @MainThread
    private fun setValue(newValue: ApiResult<ResultType>) {
        // Equal values are skipped, so observers are not notified twice with the same result.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork() {
        val apiResponse = createCall()

        // The source is removed on its first emission, so each resource handles one response even
        // if the call's LiveData emits again.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)

            // A status other than codeResponseOK counts as a failed request. onFetchFailed runs on
            // the emitting thread before the error is posted.
            if (response.status != response.errorCode.codeResponseOK()) {
                onFetchFailed()
                appExecutors.mainThread.execute {
                    setValue(
                        ApiResult.factory.error(
                            errorMessage = response.message,
                            code = response.code
                        )
                    )
                }
                return@addSource
            }

            // When the status is OK but isCodeOk is false, the error keeps the response body as
            // errorData.
            if (!response.isCodeOk) {
                appExecutors.mainThread.execute {
                    response.run {
                        setValue(
                            ApiResult.factory.errorWithData(
                                errorMessage = message,
                                errorData = data,
                                code = code,
                                errorCode = errorCode
                            )
                        )
                    }
                }
                return@addSource
            }

            val data = processResponse(response)

            appExecutors.diskIO.execute {
                // A null processed result skips saving, but a success with a null result is still
                // posted.
                data?.apply { saveCallResult(this) }

                appExecutors.mainThread.execute {
                    setValue(
                        ApiResult.factory.success(
                            result = data,
                            successCode = response.code,
                            errorCode = response.errorCode
                        )
                    )
                }
            }
        }
    }

    @WorkerThread
    open fun processResponse(response: ApiResponse2<ResultType>) = response.data

    open fun saveCallResult(item: ResultType) {
    }

    @MainThread
    abstract fun createCall(): LiveData<ApiResponse2<ResultType>>

    open fun onFetchFailed() {

    }

    fun asLiveData(): LiveData<ApiResult<ResultType>> = result
}
