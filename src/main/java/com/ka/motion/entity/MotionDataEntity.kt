/*
 * Carries the prescription detail that the evaluateInfo, sportTestInfo and prescriptionDetail
 * calls in MotionApiService deliver. getMotionHeart turns the comma-separated heart-rate range
 * into display text. Only id is a constructor property, so data-class equals, hashCode and copy
 * consider id alone.
 */
package com.ka.motion.entity

/**
 * 运动疗法处方详情
 */
data class MotionDataEntity(val id: String = "") {

    var name: String = ""                    //处方名称

    var totalWeekNum: Int = 0                //总规划周数

    var type: Int = 0                        //处方类型

    var frequency: Int = 0                   //一周运动的次数

    var totalSportTime: Int = 0               //总规划运动天数

    var sportStrength: String = ""          //运动强度

    var materials: String = ""              //运动材料

    var remark: String = ""                 //备注

    var sportHeartRate: String? = null              //最低心率和最高心率，逗号分隔，如 120,145

    var dailySportTime: Int = 0              //每天处方运动的时间

    var alertHeartRate: Int = 0             //报警心率

    var prescriptionReportUrl: String = ""  //处方报告URL

    var stepTestAlertHeartRate: Int = 0    //处方评估自动停止心率阀值

    var actionList: List<VideoEntity>? = null  //健身动作视频列表


    /**
     * 一周运动的心率
     */
    fun getMotionHeart(): String {
        // "120,145" gives "120-145次/分钟", and parts after the second are ignored. A null value or
        // one without a comma gives "0-0次/分钟".
        val heart = sportHeartRate
        if (heart != null && heart.contains(",")) {
            val data = heart.split(",")
            return "${data[0]}-${data[1]}" + "次/分钟"
        }
        return "0-0" + "次/分钟"
    }

}
