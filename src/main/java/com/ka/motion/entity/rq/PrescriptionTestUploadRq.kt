/*
 * Request body for uploading evaluation results, the prescription report id and heart-rate samples
 * that are appended one at a time and can be cleared before a new run.
 */
package com.ka.motion.entity.rq

import java.io.Serializable

/**
 * @FileName:com.ka.motion.entity.rq
 */
data class PrescriptionTestUploadRq(
    var code:String = "",//原评估结果
    var limbsFlexibilityResult: String = "",//肢体柔韧评估结果
    var leftHandgripResult: String = "",//左手握力评估结果
    var rightleHandgripResult: String = "",//右手握力评估结果
    var hearRateDatas: MutableList<HeartEntity> = mutableListOf(),//评估心率数据
    var reportId: String = ""//运动处方id
): Serializable {
    fun addHearRateData(heart:Int) {
        if (hearRateDatas.isNullOrEmpty()) {
            hearRateDatas = mutableListOf()
        }
        // Each sample pairs the reading with the current Unix time in whole seconds.
        hearRateDatas.add(HeartEntity(heart,System.currentTimeMillis()/1000))
    }

    fun clearHearRateData() {
        hearRateDatas.clear()
    }

}
