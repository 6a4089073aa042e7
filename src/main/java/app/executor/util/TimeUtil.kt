/*
 * Formats and parses millisecond timestamps with a pattern, in the default locale and time zone.
 */
package app.executor.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** Formats a millisecond timestamp in the default time zone. */
    @JvmStatic
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Milliseconds of the parsed time; 0 when the text is null or does not match the pattern. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Long = DateUtils.parse(text, pattern)?.time ?: 0L
}
