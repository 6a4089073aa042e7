/*
 * Hands non-empty text to LogUtils.show, skipping null, empty and the literal text "null".
 */
package app.ui

import android.os.Handler
import android.os.Looper
import app.executor.util.LogUtils

private var mainHandler = Handler(Looper.getMainLooper())

fun CharSequence?.showToast() {
    if (this.isNullOrEmpty() || this == "null")  {
        return
    }

    LogUtils.show(this.toString())
}
