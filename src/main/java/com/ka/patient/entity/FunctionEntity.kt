package com.ka.patient.entity

/**
 * @packageName com.ka.patient.entity
 * @description CHP功能模块
 */
class FunctionEntity(
    //CHP关键词
    val key: String,
    //功能名称
    val name: String,
    //图标
    val resId: Int,
    //背景图片
    val resBgId: Int,
)
