/*
 * Visibility helpers for views: a GONE check and setters that choose between VISIBLE and INVISIBLE
 * or GONE.
 */
package app.ui

import android.view.View

var pending = false

private var resetRunnable = Runnable {
    pending = false
}

fun View.isGone(): Boolean = visibility == View.GONE

fun View.setVisibleOrInvisible(isShow: Boolean) {
    // INVISIBLE still takes layout space, unlike GONE.
    visibility = if (isShow) View.VISIBLE else View.INVISIBLE
}

fun View.setVisibleOrGone(isShow: Boolean) {
    visibility = if (isShow)  View.VISIBLE else View.GONE
}
