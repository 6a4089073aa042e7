/*
 * Holds one exercise session and formats its duration, date, type and feeling as display strings.
 */
package com.ka.report.entity

import app.executor.util.TimeUtil

data class MotionRecordEntity(val id: String) {

    var effectSportTime = 50000L
    var sportTime = 50000L
    var createDateTime = ""
    var typeText = ""
    var afterSportFeeling = ""
    var afterSportFeelingText: String? = ""
    var reportUrl = ""
    var patientId = ""

    val timeStr: String
        get() {
            // effectSportTime is read as seconds: 3725 gives hour 1, minute 2, second 5, shown as
            // 01时02分05秒; the default 50000 gives 13时53分20秒.
            val hour = effectSportTime / 3600
            val hourStr = when {
                // Zero hours are left out entirely, so 125 seconds shows as 02分05秒; minutes and
                // seconds are always zero-padded to two digits.
                hour == 0L -> {
                    ""
                }
                hour < 10 -> {
                    "0${hour}时"
                }
                else -> {
                    "${hour}时"
                }
            }
            val min = (effectSportTime % 3600) / 60
            val minStr = if (min < 10) {
                "0$min"
            } else {
                min.toString()
            }

            val second = (effectSportTime % 60)
            val secondStr = if (second < 10) {
                "0$second"
            } else {
                second.toString()
            }
            return "$hourStr$minStr" + "分${secondStr}秒"
        }

    val dateStr: String
        get() {

            return TimeUtil.format(TimeUtil.parse(createDateTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm")
        }

    val sportTypeText: String
        get() {
            return "   运动项目：$typeText"
        }

    val feelingText: String
        get() {
            // A null feeling text shows as 无, but an empty string is kept as empty.
            return "运动感受：${afterSportFeelingText ?: "无"}"
        }
}
