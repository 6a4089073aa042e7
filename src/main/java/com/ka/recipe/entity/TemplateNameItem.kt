package com.ka.recipe.entity

import androidx.annotation.Keep

/**
 * 分级处方模板名称: one template under its level, the same id and name as a PrescriptionTemp.
 */
@Keep
class TemplateNameItem(
    var id: String?,
    var name: String?
)
