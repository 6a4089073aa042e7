package com.ka.recipe.entity

import androidx.annotation.Keep

/**
 * 处方模板
 */
@Keep
class PrescriptionTemp(
    var id: String?,
    var name: String?
)
