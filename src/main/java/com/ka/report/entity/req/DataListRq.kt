/*
 * Paged request for one data index's records, filtered by patient and day.
 */
package com.ka.report.entity.req

import com.ka.baselib.entity.BasePageEntity

class DataListRq : BasePageEntity() {
    var dataIndexId = ""
    var patientId = ""
    var dateDay: String = ""
}
