/*
 * Writes a throwable's stack trace to the error log.
 */
package app.executor.util

import android.util.Log

/**
 * Records a caught error with its stack trace in the log.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        // getStackTraceString returns empty text when an UnknownHostException is anywhere in the
        // cause chain.
        Log.e("ErrorReporter", Log.getStackTraceString(throwable))
    }
}
