/*
 * Holds counts of exercise days and sessions, plus a list of exercise days.
 */
package com.ka.report.entity

data class MotionDataEntity(var sportDaysCount: Int = 0, var sportTimes: Int = 0, var sportDaysList: List<String> = ArrayList())
