/*
 * Locks every activity passed to attach to portrait by default; an orientation already set in the
 * manifest or in code before the call is left alone.
 */
package app.executor.activity

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Applied to every activity as it is created.
 */
object ActivityHooks {
    /** Locks to portrait any activity that has not asked for an orientation of its own. */
    @JvmStatic
    fun attach(activity: Activity) {
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
