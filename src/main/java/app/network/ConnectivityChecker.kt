/*
 * Wraps the inherited network check so that any exception it throws reports no connection instead
 * of reaching the caller.
 */
package app.network

import android.content.Context
import app.network2.DefaultErrorCode

class ConnectivityChecker(context: Context) : DefaultErrorCode(context) {
    override fun isNetConnected(): Boolean {
        try {
            return super.isNetConnected()
        } catch (e: Exception) {
            // a failing check counts as offline
            return false
        }
    }
}
