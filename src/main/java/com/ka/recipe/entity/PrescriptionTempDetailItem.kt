package com.ka.recipe.entity

import androidx.annotation.Keep

/**
 * 模板详情
 */
@Keep
class PrescriptionTempDetailItem(
    var actionLevel:String,
    var levelName:String?,
    var groupList: List<GroupItem>?,
)
