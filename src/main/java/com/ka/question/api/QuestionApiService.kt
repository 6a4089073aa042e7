/*
 * Declares the Retrofit endpoints for loading the entry questionnaire and submitting answers.
 * Results come back as observable LiveData.
 */
package com.ka.question.api

import androidx.lifecycle.LiveData
import app.result.ApiResponse2
import com.ka.question.entity.QuestionListEntity
import com.ka.question.entity.rq.SubmitQuestionRq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface QuestionApiService {

    @GET("getEntryQuestion")
    fun getEntryQuestion(): LiveData<ApiResponse2<List<QuestionListEntity>>>

    /**
     * The whole answer list goes out as one request body.
     */
    @POST("submitTestQuestion")
    fun submitTestQuestion(@Body questionRq: List<SubmitQuestionRq>): LiveData<ApiResponse2<Any>>
}
