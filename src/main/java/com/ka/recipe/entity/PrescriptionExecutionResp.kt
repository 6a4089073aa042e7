/*
 * Plain data holder for one prescription's execution figures, with the three ints defaulting to 0.
 */
package com.ka.recipe.entity

import androidx.annotation.Keep

@Keep
class PrescriptionExecutionResp(
    var prescriptionId:String,
    var effectStartDate :String?,
    var effectEndDate:String?,
    var weekNum:String?,
    var executeRate:Int = 0,
    var effectiveSportTime:Int = 0,
    var totalSportTime:Int = 0,
    var id:String?
)
