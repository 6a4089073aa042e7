/*
 * Passes a click on only when more than timeout milliseconds have passed since the last one passed
 * on.
 */
package app.ui

import android.os.SystemClock
import android.view.View

class ThrottleClickListener(val timeout: Long, val onNext: (View) -> Unit) : View.OnClickListener {
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val duration = SystemClock.elapsedRealtime() - lastClickTime
        if (duration > timeout) {
            onNext(v)
            // The time is read after onNext returns, so a slow handler lengthens the quiet window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
}
