package com.ka.baselib.entity

import com.ka.baselib.BaseKAApplication

/**
 * Every getter picks the patient or doctor field from isPatient() at call time. Fields default to
 * "", so the getters never return null.
 */
class AgreementEntity {

    var doctorFunlog: String = ""
    var patientFunlog: String = ""
    var patientUserServiceAgreement: String = ""
    var patientPrivacyPolicyAgreement: String = ""
    var doctorUserServiceAgreement: String = ""
    var doctorPrivacyPolicyAgreement: String = ""

    fun getUserServiceAgreement(): String {
        return if (BaseKAApplication.getInstance().isPatient()) {
            patientUserServiceAgreement
        } else {
            doctorUserServiceAgreement
        }
    }

    fun getPrivacyPolicyAgreement(): String {
        return if (BaseKAApplication.getInstance().isPatient()) {
            patientPrivacyPolicyAgreement
        } else {
            doctorPrivacyPolicyAgreement
        }
    }

    fun getFunlog(): String {
        return if (BaseKAApplication.getInstance().isPatient()) {
            patientFunlog
        } else {
            doctorFunlog
        }
    }
}
