/*
 * A single message record, with helpers for display time, system check and parsing of jump
 * parameters.
 */
package com.ka.baselib.entity

import android.text.TextUtils
import app.executor.util.JsonUtils
import app.executor.util.TimeUtil

class MessageItemEntity {

    var time: Long = 0
    var message: String = ""
    var noticeType: String = ""
    var title: String = ""
    var type: String = ""
    var readStatus: Int = 0
    var jump: Int = 0
    var jumpParams: String? = ""

    /**
     * Any time of zero or below gives ""; otherwise the time is formatted as "yyyy-MM-dd HH:mm".
     */
    fun getMsgTime(): String {
        return if (time > 0) {
            TimeUtil.format(time, "yyyy-MM-dd HH:mm")
        } else {
            ""
        }
    }

    /**
     * Exact, case-sensitive match.
     */
    fun isSystem(): Boolean {
        return noticeType == "SYSTEM"
    }

    /**
     * Returns null for a null or empty jumpParams; otherwise JsonUtils parses it against the
     * JumpParamsTypeToken type.
     */
    fun parseJumpParams(): JumpParamsEntity? {
        if (!TextUtils.isEmpty(jumpParams)) {
            return JsonUtils.fromJson(jumpParams, object : JumpParamsTypeToken() {}.type)
        }
        return null
    }
}
