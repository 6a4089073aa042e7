package com.ka.baselib.entity

/**
 * 描述：运动处方默认配置
 */
class PrescriptionPropertyConf(
        /**
         * 运动强度
         */
        val sportStrength: PrescriptionItemEntity?,

        /**
         * 总运动时长
         */
        val totalSportTime: PrescriptionItemEntity?,

        /**
         * 日内运动时长
         */
        val dailySportTime: PrescriptionItemEntity?,
        /**
         * 运动心率
         */
        val sportHeartRate: PrescriptionItemEntity?,
        /**
         * 运动频次
         */
        val frequency: PrescriptionItemEntity?
)
