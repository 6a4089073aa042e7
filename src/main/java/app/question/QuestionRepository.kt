/*
 * Exposes two question endpoints as LiveData of ApiResult: loading entry questions and submitting
 * a list of SubmitQuestionRq. Each is wrapped in an anonymous NetworkBoundResource whose
 * createCall invokes the QuestionApiClient service.
 */
package app.question

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource
import app.executor.result.ApiResult
import app.result.ApiResponse2
import com.ka.question.api.QuestionApiService
import com.ka.question.entity.QuestionListEntity
import com.ka.question.entity.rq.SubmitQuestionRq

class QuestionRepository {
    /**
     * Holder.repository is a shared instance that is created the first time Holder is accessed.
     */
    object Holder { val repository = QuestionRepository() }

    private val api: QuestionApiService = QuestionApiClient.retrofitService

    fun getApi() = api

    fun getEntryQuestion() : LiveData<ApiResult<List<QuestionListEntity>>> {
        return object : NetworkBoundResource<List<QuestionListEntity>>() {
            override fun createCall(): LiveData<ApiResponse2<List<QuestionListEntity>>> {
                return api.getEntryQuestion()
            }
        }.asLiveData()
    }

    /**
     * rqList is captured by reference rather than copied, so the list should stay unchanged until
     * the call is made.
     */
    fun submitTestQuestion(rqList: List<SubmitQuestionRq>) : LiveData<ApiResult<Any>> {
        return object : NetworkBoundResource<Any>() {
            override fun createCall(): LiveData<ApiResponse2<Any>> {
                return api.submitTestQuestion(rqList)
            }
        }.asLiveData()
    }
}
