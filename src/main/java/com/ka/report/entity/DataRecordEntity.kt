/*
 * Holds one recorded indicator value with its timestamp, and turns them into formatted time labels
 * and a numeric value for charting.
 */
package com.ka.report.entity

import app.executor.util.TimeUtil

data class DataRecordEntity(
    val type: String
) {
    var id: String = ""
    var patientId = ""
    var dataIndexId: String = ""
    var dataIndexStatus: String = ""
    var createDateTime: String? = null
    var dataIndexValue: String = "0.0"

    val timeText: String
        get() = TimeUtil.format(createTimeLong, "yyyy-MM-dd HH:mm:ss")


    val shortTimeText: String
        get() = TimeUtil.format(createTimeLong, "MM/dd HH:mm")

    val createTimeLong: Long
        get() = if (!createDateTime.isNullOrEmpty()) {
            TimeUtil.parse(createDateTime, "yyyy-MM-dd HH:mm:ss")
        } else {
            System.currentTimeMillis()
        }

    val itemValue: Double
        get() = if (dataIndexValue.isNotEmpty()) {
            dataIndexValue.toDouble()
        } else {
            0.0
        }

    fun getContentValue(unit: String): String = "${dataIndexValue}$unit"
}
