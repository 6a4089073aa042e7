/*
 * Holds an optional patient id, kept from code shrinking, defaulting to empty.
 */
package com.ka.baselib.web

import androidx.annotation.Keep

@Keep
class ExtraParams(
    val patientId: String? = ""
)
