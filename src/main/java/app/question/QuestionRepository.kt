package app.question

import androidx.lifecycle.LiveData
import app.resource.NetworkBoundResource as ApiCall
import app.executor.result.ApiResult
import app.result.ApiResponse2 as CallResult
import com.ka.question.api.QuestionApiService
import com.ka.question.entity.QuestionListEntity
import com.ka.question.entity.rq.SubmitQuestionRq

class QuestionRepository {
    /**
     * Holder.repository is one shared instance, but direct construction reuses the same api
     * service.
     */
    object Holder { val repository = QuestionRepository() }

    private val api: QuestionApiService = QuestionApiClient.questionApi

    fun getApi() = api

    /**
     * Takes no arguments, so every caller gets the same entry question request.
     */
    fun getEntryQuestion() : LiveData<ApiResult<List<QuestionListEntity>>> {
        return object : ApiCall<List<QuestionListEntity>>() {
            override fun createCall(): LiveData<CallResult<List<QuestionListEntity>>> {
                return api.getEntryQuestion()
            }
        }.asLiveData()
    }

    /**
     * rqList is passed on as is, with no emptiness or duplicate check. Result type Any gives
     * callers no typed body.
     */
    fun submitTestQuestion(rqList: List<SubmitQuestionRq>) : LiveData<ApiResult<Any>> {
        return object : ApiCall<Any>() {
            override fun createCall(): LiveData<CallResult<Any>> {
                return api.submitTestQuestion(rqList)
            }
        }.asLiveData()
    }
}
