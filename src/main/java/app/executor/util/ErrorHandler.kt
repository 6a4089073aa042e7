/*
 * Logs an unhandled request error under the ErrorHandler tag.
 */
package app.executor.util

import android.util.Log

/**
 * Last-resort handler for errors of requests that have no error callback: the error is logged.
 */
object ErrorHandler {
    @JvmStatic
    fun handle(throwable: Throwable) {
        // A null message logs as the text "null"; passing the throwable adds its stack trace.
        Log.e("ErrorHandler", throwable.message.toString(), throwable)
    }
}
