/*
 * Toggles edge-to-edge layout under a transparent status bar for one activity; with() builds a new
 * helper each time, and the helper holds nothing but the activity.
 */
package app.executor.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Lets an activity's content draw behind a transparent status bar.
 */
class ImmersiveHelper private constructor(private val activity: Activity) {

    fun setEnabled(enabled: Boolean) {
        val window = activity.window ?: return
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val decorView = window.decorView
        if (enabled) {
            // A translucent status flag would override statusBarColor, and the colour applies only
            // while the window draws the system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = decorView.systemUiVisibility or layoutFlags
        } else {
            // Disabling removes only the two layout flags; the transparent colour and the window
            // flags set when enabling stay in place.
            decorView.systemUiVisibility = decorView.systemUiVisibility and layoutFlags.inv()
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImmersiveHelper = ImmersiveHelper(activity)
    }
}
