/*
 * Process-wide debug flag, off until set; JvmStatic gives Java callers static accessors.
 */
package app.executor.debug

/** Whether the debug tools are on; the application sets it at start-up. */
object DebugMode {
    @JvmStatic
    var enabled: Boolean = false
}
