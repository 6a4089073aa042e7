/*
 * Serializable doctor record with empty-string defaults, passed between screens as an intent
 * extra.
 */
package com.ka.user.entity

import java.io.Serializable

class DoctorEntity : Serializable {
    var id = ""
    var headImg: String? = ""
    var name = ""
    var hospitalName = ""
    var departmentName = ""
    var hospitalId = ""
    var departmentId = ""
}
