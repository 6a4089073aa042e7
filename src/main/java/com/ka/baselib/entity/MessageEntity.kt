/*
 * One page of messages with counts and a new flag. data starts from CollectionUtils.emptyList(),
 * and the companion constants name message types.
 */
package com.ka.baselib.entity

import app.executor.util.CollectionUtils

class MessageEntity {

    var data: List<MessageItemEntity>? = CollectionUtils.emptyList()
    var total: Int = 0
    var systemTotal: Int = 0
    var isNew: Int = 0

    companion object {
        const val MSG_TYPE_HTML = "html"
        const val MSG_TYPE_RENT_CAR_ORDER = "rentCarOrder"
    }
}
