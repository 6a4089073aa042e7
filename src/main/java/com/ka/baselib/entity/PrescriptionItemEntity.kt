package com.ka.baselib.entity

/**
 * 描述：运动处方各参数实体类
 */

class PrescriptionItemEntity(
        /**
         * 单位
         */
        val unit: String?,

        /**
         * 默认值
         */
        val defaultValue: Int,

        /**
         * 起始值
         */
        val start: Int,

        /**
         * 名称
         */
        val name: String?,

        /**
         * 结束值
         */
        val end: Int,

        /**
         * 步长
         */
        val step: Int
)
