/*
 * Holds one uploaded report file and exposes its name, its value, a date-only time text and a
 * normal or abnormal status.
 */
package com.ka.report.entity

import app.executor.util.TimeUtil

data class FileRecordEntity(val id: String) {

    var dataIndexId: String = ""
    var createDateTime: String = ""
    var dataIndexStatus: String = ""
    var dataIndexValue: String = ""
    var fileName: String = ""
    var fileUrl: List<String>? = null

    val contentValue: String
        get() = dataIndexValue

    val timeText: String
        get() = TimeUtil.format(TimeUtil.parse(createDateTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd")

    val reportName: String
        get() = fileName

    val statusText: String
        get() = if(dataIndexStatus == "abnormal") "异常" else "正常"

    val isAbnormalStatus: Boolean
        get() = dataIndexStatus == "abnormal"
}
