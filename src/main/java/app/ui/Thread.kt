/*
 * Extension helpers: JSON text via JsonUtils, and posting a block to the main looper.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import app.executor.util.JsonUtils

fun Any.toJson(): String = JsonUtils.toJson(this)

fun Any.runOnMainThread(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post { action() }
}
