package com.ka.motion.entity.rsp

/**
 * @FileName:com.ka.motion.entity.rsp
 */
data class PrescriptionSportRsp(
    var reportId:String = "",
    val reportUrl:String = ""
)
