/*
 * Describes a selectable assessment video whose equals and hashCode depend only on type and name.
 * code and the three name fields are read-only vals.
 */
package com.ka.motion.entity

import java.io.Serializable

/**
 * 简易评估视频选择
 */
data class TestEntity(
        val type: String,

        val name: String

) : Serializable {

    val code: String = ""

    val prepareVideoName: String = ""               //动作准备视频

    val videoName: String = ""                      //动作视频

    val countDownVideoName: String = ""             //倒数视频

    /**
     * The private setter means only code inside this class can assign it.
     */
    var fullVideoTime: Int = 0                     //完整视频时间
        private set

    var fullPrepareVideoUrl: String = ""            //动作准备视频

    var fullVideoUrl: String = ""                   //动作视频

    var fullCountDownVideoUrl: String = ""          //倒数视频

}
