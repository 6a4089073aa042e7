/*
 * Holds the list of questions being answered and edits its entries in place, looked up by position
 * or by id. Two request triggers drive repository calls through switchMap. Setting
 * entryQuestionId, as resetEntryQuestion does, calls getEntryQuestion. Setting submitQuestions, as
 * submitAnswers does, calls submitTestQuestion. Results come out through entryQuestions and
 * submitResults. The edit methods change entry objects without setting a new list value, so
 * observers of questionList are not notified of them.
 */
package com.ka.question.ui.fragemnt

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import app.question.QuestionRepository
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.base.IBaseViewModel
import com.ka.question.entity.QuestionListEntity
import com.ka.question.entity.rq.SubmitQuestionRq

class QuestionViewModel(app: Application): IBaseViewModel(app) {

    private val repository: QuestionRepository = QuestionRepository.Holder.repository

    private val questionListData = MutableLiveData<MutableList<QuestionListEntity>>()
    val entityData = MutableLiveData<QuestionListEntity>()
    private val entryQuestionId = MutableLiveData<String>()
    private val submitQuestions = MutableLiveData<List<SubmitQuestionRq>>()

    val questionList get() = questionListData


    /**
     * Every value set runs a new request, even a repeated one. The id's contents are not passed to
     * the repository.
     */
    val entryQuestions: LiveData<ApiResult<List<QuestionListEntity>>> = Transformations.switchMap(entryQuestionId) { current -> if (current == null) AbsentLiveData.create() else repository.getEntryQuestion() }
    val submitResults: LiveData<ApiResult<Any>> = Transformations.switchMap(submitQuestions) { currentList -> if (currentList == null) AbsentLiveData.create() else repository.submitTestQuestion(currentList) }

    fun resetEntryQuestion() { entryQuestionId.value = "" }


    /**
     * Builds one answer string per question. For checkbox and radio questions, the selected option
     * ids are joined, e.g. ids a and c give "a,c". Text questions send editContent, and slider
     * questions send conf.default. Any other type sends an empty answer. If no list is loaded, an
     * empty list is submitted.
     */
    fun submitAnswers() {
        val data: MutableList<SubmitQuestionRq> = ArrayList()
        questionListData.value?.forEach {
            val submit = SubmitQuestionRq()
            submit.qusetionId = it.id
            val sb = StringBuilder()
            if (it.type == QuestionListEntity.QUESTION_TYPE_CHECKBOX || it.type == QuestionListEntity.QUESTION_TYPE_RADIO) {
                // Selected option ids, comma separated
                val item: MutableList<String> = ArrayList()
                it.item.forEach { i -> if (i.isSelected) item.add(i.id?:"") }
                sb.append(item.joinToString(","))
            } else if (it.type == QuestionListEntity.QUESTION_TYPE_TEXT) {
                sb.append(it.editContent)
            } else if (it.type == QuestionListEntity.QUESTION_TYPE_SLIDER) {
                sb.append(it.conf.default)
            }
            submit.answer = sb.toString().trim()
            data.add(submit)
        }
        submitQuestions.setValue(data)
    }


    /**
     * Returns null if no list is loaded and throws if index is out of range. It also writes the
     * position back onto the entry.
     */
    fun selectEntity(index: Int): QuestionListEntity? {
        val data = questionListData.value?.get(index)
        data?.index = index
        return data
    }

    /**
     * The !! throws if no list is loaded, and only the first entry with a matching id is changed.
     */
    fun setEditing(id: String, isEdit: Boolean) {
        questionListData.value!!
            .forEach {
                if (it.id == id) {
                    it.isEdit = isEdit
                    return
                }
            }
    }

    /**
     * With require set, the entry counts as edited only when the content is non-empty. Otherwise
     * any content, even empty, marks it edited.
     */
    fun updateContent(id: String, content: String, require: Boolean) {
        questionListData.value!!.forEach {
            // return@forEach only skips this entry. The return below leaves the method after the
            // first match.
            if (it.id != id) return@forEach
            it.editContent = content
            if (require) it.isEdit = content.isNotEmpty() else it.isEdit = true
            return
        }
    }

    /**
     * The stored value is what submitAnswers later sends as the slider's answer.
     */
    fun updateProgress(id: String, progress: Int) {
        questionListData.value!!
            .forEach {
                if (it.id == id) {
                    it.conf.default = progress
                    return
                }
            }
    }
}
