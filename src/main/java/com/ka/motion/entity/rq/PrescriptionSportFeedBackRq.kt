/*
 * Holds sport feedback for a prescription and report; only the end reason and symptoms accept
 * null.
 */
package com.ka.motion.entity.rq

import java.io.Serializable

data class PrescriptionSportFeedBackRq(
    var prescriptionId: String = "",
    var endSportReason: String? = "",
    var afterSportFeeling: String = "",
    var uncomfortableSymptoms: String? = "",
    var reportId: String = "",
) : Serializable
