/*
 * Turns page numbers and message ids into repository requests. Setting messageTrigger or
 * readTrigger makes switchMap start a new request and drop the previous one, whose results then no
 * longer reach messages or readResult. pageIndex is the only paging state: resetPage sets it to 1
 * and loadMore raises it by one.
 */
package com.ka.message.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.executor.result.ApiResult
import cn.braretro.base.BaseViewModel
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.entity.BasePageEntity
import com.ka.baselib.entity.PageEntity
import com.ka.message.entity.Messages
import message.api.MessageRepository

class MessageViewModel(app: Application) : BaseViewModel(app) {
    private val repository = MessageRepository.Holder.instance

    private val messageTrigger = MutableLiveData<Int?>()
    val messages: LiveData<ApiResult<PageEntity<Messages>>>

    private var pageIndex = 1

    private val readTrigger = MutableLiveData<String?>()
    val readResult: LiveData<ApiResult<Any?>>

    init {
        this.messages = Transformations.switchMap(messageTrigger) { index: Int? ->
            this.fetchMessages(index)
        }

        this.readResult = Transformations.switchMap(readTrigger) { id: String? ->
            this.readMessage(id)
        }
    }

    private fun fetchMessages(index: Int?): LiveData<ApiResult<PageEntity<Messages>>> {
        // A null trigger value gives an empty LiveData, so no request is made.
        if (index == null) return AbsentLiveData.create()
        return repository.messageList(BasePageEntity(index))
    }

    fun resetPage() {
        pageIndex = 1
        messageTrigger.value = pageIndex
    }

    fun loadMore() {
        // Example: after pages 1 and 2, loadMore asks for page 3. Nothing here checks totalPage.
        pageIndex += 1
        messageTrigger.value = pageIndex
    }

    private fun readMessage(id: String?): LiveData<ApiResult<Any?>> {
        // As with paging, a null id makes no request.
        if (id == null) return AbsentLiveData.create()
        return repository.messageRead(id)
    }

    fun markRead(messageId: String) {
        readTrigger.value = messageId
    }
}
