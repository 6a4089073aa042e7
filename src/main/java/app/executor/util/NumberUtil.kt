/*
 * Rounds and formats numbers to one decimal.
 */
package app.executor.util

import java.math.RoundingMode
import java.util.Locale

object NumberUtil {
    /** Rounded half up to one decimal, e.g. 22.857 gives 22.9. NaN and infinities are returned as they are. */
    @JvmStatic
    fun formatFloat(value: Float): Float {
        if (value.isNaN() || value.isInfinite()) return value
        // Going through toString uses the float's shortest decimal text: 1.05f is stored just
        // below 1.05, yet it rounds to 1.1 rather than 1.0.
        return value.toString().toBigDecimal().setScale(1, RoundingMode.HALF_UP).toFloat()
    }

    /** One decimal, e.g. 25.0 gives "25.0". */
    @JvmStatic
    fun formatPercent(value: Double): String = String.format(Locale.US, "%.1f", value)
}
