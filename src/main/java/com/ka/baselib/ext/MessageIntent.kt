/*
 * Decides whether a message item leads to a jump, and opens the web screen for html messages. It
 * returns true only when jump is 1, the type is known and extentedString01 is non-null.
 */
package com.ka.baselib.ext

import android.app.Activity
import android.content.Context
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.MessageItemEntity
import com.ka.baselib.web.WebH5ViewActivity

/**
 * Des:消息内容跳转意图
 */

class MessageIntent {
    companion object {
        val instance: MessageIntent by lazy { MessageIntent() }
    }

    /**
     * 返回值:是否跳转
     */
    fun messageIntent(context: Context, model: MessageItemEntity): Boolean {
        if (model.jump != 1) {
            return false
        }
        when (model.parseJumpParams()?.type) {
            "rentCarOrder" -> {//租车订单详情
                // This branch only reports true and starts no screen.
                if (model.parseJumpParams()?.extentedString01 != null) {
                    return true
                }
                return false
            }
            "html" -> {
                model.parseJumpParams()?.extentedString01?.let {
                    // A Context that is not an Activity throws ClassCastException here.
                    WebH5ViewActivity.jumpToWeb(context as Activity, it, BannerJumpType.URL)
                    return true
                }
                return false
            }
            else -> return false
        }

    }
}
