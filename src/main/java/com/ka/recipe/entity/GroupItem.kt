package com.ka.recipe.entity

import androidx.annotation.Keep

/**
 * 动作组列表
 */
@Keep
class GroupItem(
    var actionGroupType:String,
    var actionGroupId: String?,
    var actionGroupName: String?,
    var actionGroupNum: Int?,
    var actionList: List<ActionItem>?
)
