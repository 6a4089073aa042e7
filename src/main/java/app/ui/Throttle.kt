/*
 * Installs a click throttle; seconds become milliseconds, so 1 gives 1000.
 */
package app.ui

import android.view.View

fun View.throttleClicks(seconds: Long = 1, onNext: (View) -> Unit) {
    setOnClickListener(ThrottleClickListener(seconds * 1000, onNext))
}
