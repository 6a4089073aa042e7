package com.ka.recipe.entity

import androidx.annotation.Keep

/**
 * 动作详情
 */
@Keep
class ActionItem(
    var name:String?,
    var fullVideoTime :String?,
    var coverImg:String?,
    var actionNum:String?
)
