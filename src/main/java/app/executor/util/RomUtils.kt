/*
 * Checks the device maker in Build.MANUFACTURER, ignoring case.
 */
package app.executor.util

import android.os.Build

object RomUtils {
    /** True on devices whose manufacturer is Xiaomi (case ignored). */
    @JvmStatic
    fun isXiaomi(): Boolean = "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
}
