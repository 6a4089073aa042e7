/*
 * Holds the string keys that name channels on a live event bus. Each value equals its own property
 * name, so senders and observers match on that text. The keys cover closing screens, monitoring
 * and Bluetooth status, and refresh signals. The properties are var, so reassigning one changes
 * the key for every later post or observe.
 */
package com.ka.baselib.ext

/** Bus消息的EventBus */
object LiveEventBusKey {

    //全局退出账号,清除所有数据
    var EVENT_KEY_FINISH_MAIN = "EVENT_KEY_FINISH_MAIN"
    var EVENT_KEY_FINISH_LOGIN = "EVENT_KEY_FINISH_LOGIN" //关闭登录页
    var EVENT_KEY_FINISH_MATERIAL = "EVENT_KEY_FINISH_MATERIAL" //关闭补充资料页面
    var EVENT_KEY_FINISH_FOLLOW_DOCTOR =
        "EVENT_KEY_FINISH_FOLLOW_DOCTOR" //关闭随访医生页面

    var EVENT_KEY_FINISH_QUESTION = "EVENT_KEY_FINISH_QUESTION" //关闭随访问题页面
    var EVENT_KEY_FINISH_TEST = "EVENT_KEY_FINISH_TEST" //退出监测界面

    //监测界面
    var EVENT_KEY_HEART_RATE = "EVENT_KEY_HEART_RATE" //监测视频显示当前心率使用
    var EVENT_KEY_PLAY_VIDEO= "EVENT_KEY_PLAY_VIDEO" //重新播放当前监测视频
    /**
     * This key and EVENT_KEY_CONNECT_SUC_MOTION are separate, so a post on one never reaches
     * observers of the other.
     */
    var EVENT_KEY_CONNECT_SUC = "EVENT_KEY_CONNECT_SUC" //蓝牙连接成功监听Main
    var EVENT_KEY_CONNECT_SUC_MOTION = "EVENT_KEY_CONNECT_SUC_MOTION" //蓝牙连接成功之后传给运动跟血压使用
    var EVENT_KEY_CONNECT_STATUS = "EVENT_KEY_CONNECT_STATUS" //把蓝牙链接状态更新给下面页面使用

    var EVENT_KEY_REFRESH_DATA_PAGE = "EVENT_KEY_REFRESH_DATA_PAGE" //刷新数据详情界面
    var EVENT_KEY_AGREE_PROTOCOL = "EVENT_KEY_AGREE_PROTOCOL" //隐私协议弹框点同意

    var EVENT_KEY_HAND_GRIP_TEST = "EVENT_KEY_HAND_GRIP_TEST" //手把传感器发过来的消息
    var EVENT_KEY_REFRESH_H5="EVENT_KEY_REFRESH_H5"//h5客户端传递退出刷新
}
