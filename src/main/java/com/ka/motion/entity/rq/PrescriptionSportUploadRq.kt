package com.ka.motion.entity.rq

data class PrescriptionSportUploadRq(
    var actionFinishFlag: Boolean = true,
    var code: String = "",
    var prescriptionId: String = "",
    var sortNum: Int = 0,
    var hearRateDatas: MutableList<HeartEntity> = mutableListOf(),
    var reportId: String = "",
) {
    // Records a heart rate sample stamped with the current time in seconds
    fun addHearRateData(heart: Int) {
        if (hearRateDatas.isEmpty()) hearRateDatas = arrayListOf()
        // Integer division drops the milliseconds: 12345 ms becomes 12.
        hearRateDatas.add(HeartEntity(heart, System.currentTimeMillis() / 1000))
    }

    /**
     * Clears in place, so anything else holding this list also sees it empty.
     */
    fun clearHearRateData() = hearRateDatas.clear()
}
