package com.ka.baselib.entity

import androidx.annotation.Keep

/**
 * Keeps class and field names intact under shrinking, so name-based JSON mapping still works.
 */
@Keep
class VersionEntity {
    var type: Int = 0
    var latestVersion: String = "" // 版本名称
    var downloadUrl: String = "" // 下载地址
    var latestVersionCode: Int = 0 // 版本号
    var forceUpGrade: Int = 0 // 是否强制升级  1：强制 0：非强制
    var message: String? = "" // 版本内容
    var apkSize: Int? = 0 // APK大小
}
