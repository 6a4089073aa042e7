/*
 * Paged request for motion records, filtered by query date and patient.
 */
package com.ka.report.entity.req

import com.ka.baselib.entity.BasePageEntity

class MotionDataListRq : BasePageEntity() {
    var queryDate: String = ""

    //患者id
    var patientId: String = ""
}
