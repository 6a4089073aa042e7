/*
 * Extra message payload: the patient id or URL that a tap opens.
 */
package com.ka.message.entity

import androidx.annotation.Keep

@Keep
class ExtendItem(var patientId: String?, var url: String?)
