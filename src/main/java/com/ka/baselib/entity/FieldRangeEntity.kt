/*
 * Nullable FieldItemEntity settings, one per measured value named by the field. Each one stays
 * null when it is not supplied.
 */
package com.ka.baselib.entity

class FieldRangeEntity {

    // 收缩压
    var hp: FieldItemEntity? = null

    // 舒张压
    var lp: FieldItemEntity? = null

    // 胆固醇
    var tch: FieldItemEntity? = null

    // 甘油三脂
    var tg: FieldItemEntity? = null

    // 空腹血糖
    var glu: FieldItemEntity? = null

    var ambs: FieldItemEntity? = null

    // 体重
    var weight: FieldItemEntity? = null

    // 身高
    var height: FieldItemEntity? = null

}
