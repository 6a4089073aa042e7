/*
 * Handles push notification events. Opening any notification shows the message list, whatever it
 * contains, and an arriving notification is only logged as JSON.
 */
package com.ka.message.receiver

import android.content.Context
import app.executor.util.JsonUtils
import app.executor.util.LogUtils
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.ka.baselib.BaseKAApplication
import app.router.RouteNavigator

class JpushReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        // The application instance is used instead of the passed context, which may be null.
        RouteNavigator.navigateToMessageList(BaseKAApplication.getInstance())
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        LogUtils.e("JPushInterface:onNotifyMessageArrived" + JsonUtils.toJson(message))
    }
}
