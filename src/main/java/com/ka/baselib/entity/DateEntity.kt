/*
 * Serializable date-time holder; birthday pads year, month and day to four, two and two digits and
 * ignores the time fields.
 */
package com.ka.baselib.entity

import java.io.Serializable

/**
 * A picked date and time; [birthday] is its day as yyyy-MM-dd.
 */
class DateEntity(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int = 0,
    val minute: Int = 0,
    val second: Int = 0
) : Serializable {
    val birthday: String
        get() = String.format("%04d-%02d-%02d", year, month, day)
}
