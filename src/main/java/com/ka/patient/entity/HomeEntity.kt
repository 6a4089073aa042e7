/*
 * Holds the patient home summary. All fields have defaults, so an instance is usable before any
 * data is filled in.
 */
package com.ka.patient.entity

import java.util.ArrayList

/**
 * @packageName com.ka.patient.entity
 */
class HomeEntity {
    var sportName : String = ""//运动名字
    var todaySportTask : Int = 0
    var todaySportTime : Long = 0
    var todaySportTimeStr : String = ""// 今日时间
    /**
     * With the defaults of 50 over 117's 100, the progress ratio is one half.
     */
    var weekExecuteRate : Int = 50//完成率,未完成任务进度条进度
    var weekExecuteRateTotal : Int = 100//总任务率，未完成任务进度条进度
    var sportDaysCount : Int = 0
    var totalSportDays : Int = 0
    var totalSportHours : Float = 0.toFloat()//累计时长,单位小时
    /**
     * The field is nullable, so callers must null-check it even though it starts as an empty list.
     */
    var sportDaysList : MutableList<String?>? = ArrayList()
    var unreadMsgCount : Int = 0

    var reportDetail : HomeReportEntity? = null
    var reportDetailUrl : String = ""
}
