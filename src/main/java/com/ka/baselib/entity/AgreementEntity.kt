/*
 * Holds agreement texts for patients and doctors. The role is checked on every read.
 */
package com.ka.baselib.entity

import com.ka.baselib.BaseKAApplication

class AgreementEntity {

    var doctorFunlog: String = ""
    var patientFunlog: String = ""
    var patientUserServiceAgreement: String = ""
    var patientPrivacyPolicyAgreement: String = ""
    var doctorUserServiceAgreement: String = ""
    var doctorPrivacyPolicyAgreement: String = ""

    /**
     * Reads isPatient() at call time and stores nothing. When it returns true, the patient text is
     * returned; otherwise the doctor text is returned. Every field defaults to "".
     */
    val userServiceAgreement: String get() {
        return if (BaseKAApplication.getInstance().isPatient()) {
            patientUserServiceAgreement
        } else {
            doctorUserServiceAgreement
        }
    }

    val privacyPolicyAgreement: String get() {
        return if (BaseKAApplication.getInstance().isPatient()) {
            patientPrivacyPolicyAgreement
        } else {
            doctorPrivacyPolicyAgreement
        }
    }

    val funlog: String get() {
        return if (BaseKAApplication.getInstance().isPatient()) {
            patientFunlog
        } else {
            doctorFunlog
        }
    }
}
