/*
 * Turns date text into a Date and returns null instead of throwing when parsing fails.
 */
package app.executor.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Null when the text is null or does not match the pattern. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Date? {
        if (text == null) return null
        return try {
            // A new formatter per call keeps threads from sharing its state. It is lenient, so a
            // month of 13 rolls into the next year.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
