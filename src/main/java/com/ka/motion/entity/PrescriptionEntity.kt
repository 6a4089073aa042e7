/*
 * Holds a sport prescription as plain mutable properties. It mirrors MotionDataEntity but has no
 * type or stepTestAlertHeartRate. As an ordinary class it compares by identity, and actionList
 * starts as an empty mutable list rather than null.
 */
package com.ka.motion.entity

import java.util.ArrayList

/**
 * 运动处方
 */
class PrescriptionEntity {

    var name: String = ""                    //处方名称

    var id: String = ""                    //处方id

    var totalWeekNum: Int = 0                //总规划周数

    var frequency: Int = 0                   //一周运动的次数

    var totalSportTime: Int = 0               //总规划运动天数

    var sportStrength: String = ""          //运动强度

    var materials: String = ""              //运动材料

    var remark: String = ""                 //备注

    var sportHeartRate: String? = null              //最低心率和最高心率，逗号分隔，如 120,145

    var dailySportTime: Int = 0              //每天处方运动的时间

    var alertHeartRate: Int = 0             //报警心率

    var prescriptionReportUrl: String = ""  //报告URL

    var actionList: MutableList<VideoEntity>? = ArrayList()  //健身动作视频列表


    /**
     * 一周运动的心率
     */
    fun getMotionHeart(): String {
        // Parses the range the same way as MotionDataEntity. "90,130" gives "90-130次/分钟". "120,"
        // gives "120-次/分钟", because split keeps the empty trailing part.
        val heart = sportHeartRate
        if (heart != null && heart.contains(",")) {
            val data = heart.split(",")
            return "${data[0]}-${data[1]}" + "次/分钟"
        }
        return "0-0" + "次/分钟"
    }

}
