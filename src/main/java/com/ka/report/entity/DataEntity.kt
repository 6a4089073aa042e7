/*
 * Describes one indicator and derives its display data: a status colour, a value text, range pairs
 * from tableStep and up to seven chart points taken from DataRecordEntity lists.
 */
package com.ka.report.entity

import android.text.TextUtils
import com.ka.report.R

data class DataEntity(
    val code: String,
    val dataIndexStatus: String? = null,
    val name: String,
    val dataIndexValue: String? = null
) {

    var id: String = ""
    var unit: String = ""
    var type: String = ""
    var tableStep: TableStep? = null
    var conf: String? = null

    /**
     * Yellow, red and abnormal share the orange colour; a null or unknown status gives gray.
     */
    val tipsResId: Int
        get() = when (dataIndexStatus) {
            "normal" -> R.color.text_green
            "yellow", "red", "abnormal" -> R.color.text_orange
            else -> R.color.text_gray
        }

    /**
     * Empty without tableStep, otherwise low then high; leftValue below likewise holds min then
     * max.
     */
    val leftNormalValue: List<Double>
        get() = ArrayList<Double>().apply {
            tableStep?.also {
                add(it.low)
                add(it.high)
            }
        }

    val leftValue: List<Double>
        get() = ArrayList<Double>().apply {
            tableStep?.also {
                add(it.min)
                add(it.max)
            }
        }

    /**
     * return@forEach acts as a continue, so the whole list is walked but only the first seven
     * records are kept; inserting at index 0 reverses them, so records a..h give g..a.
     */
    fun getBottomValue(dataList: List<DataRecordEntity>): MutableList<String> {

        val list = ArrayList<String>()

        dataList.forEach {
            if (list.size >= 7) {
                return@forEach
            }
            list.add(0, it.shortTimeText)
        }
        return list
    }

    /**
     * Uses the same selection and order as getBottomValue, so each value lines up with its time
     * label.
     */
    fun getContentDataValue(dataList: List<DataRecordEntity>): MutableList<Double> {

        val list = ArrayList<Double>()
        dataList.forEach {
            if (list.size >= 7) {
                return@forEach
            }
            list.add(0, it.itemValue)
        }
        return list
    }

    val contentValue: String
        get() = if (type == "file") {
            when (dataIndexStatus) {
                "normal" -> "正常"
                "abnormal" -> "异常"
                else -> "未上传"
            }
        } else {

            dataIndexValue?.let {
                "${it}$unitText"
            } ?: run {
                "未记录"
            }
        }

    val unitText: String
        get() {
            var unitStr = unit
            // An empty unit falls back to mmol/L.
            if (TextUtils.isEmpty(unit)) {
                unitStr = "mmol/L"
            }
            return unitStr
        }
}
