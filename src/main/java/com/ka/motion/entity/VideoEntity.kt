/*
 * Represents one exercise video by its play url and duration, which alone decide data-class
 * equality. Mutable fields hold naming, counting and related clip names. getMotionTestList
 * collects the non-empty clip names a test needs.
 */
package com.ka.motion.entity

/**
 * 运动疗法视频
 */
data class VideoEntity(

        val url: String = "",               //视频播放地址
        val time: Long = 0                 //视频运动时长

) {
    var code: String = ""

    var name: String = ""

    var coverImg: String? = ""               //封面

    var prepareVideoName: String = ""               //动作准备视频

    var videoName: String = ""                      //动作视频

    var countDownVideoName: String = ""             //倒数视频

    var actionRestVideoName: String = ""            //动作休息

    var countType: String = "number"                    //动作计数方式，默认按个数算

    var fullVideoTime: Int? = 0                     //完整视频时间

    var actionTime: Int? = 0                         //体测的时候的单个动作时长

    var fullVideoUrl: String = ""

    /**
     * 获取当前体测需要的各类型视频列表
     */
    fun getMotionTestList(): MutableList<String> {
        // The order is preparation, then countdown, then action, and empty names are skipped. So
        // "p", "", "v" yields [p, v], and all-empty names yield an empty list.
        val list = mutableListOf<String>()
        if (prepareVideoName.isNotEmpty()) list.add(prepareVideoName)
        if (countDownVideoName.isNotEmpty()) list.add(countDownVideoName)
        if (videoName.isNotEmpty()) list.add(videoName)
        return list
    }
}
