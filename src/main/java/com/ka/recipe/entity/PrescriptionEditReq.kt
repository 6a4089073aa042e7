package com.ka.recipe.entity

import androidx.annotation.Keep

/**
 * 处方编辑请求
 */
@Keep
class PrescriptionEditReq (
    var prescriptionDetails :List<PrescriptionDetailResp>,
    var editReason :String? = null,
    var type :String = "create"
)
