/*
 * Passes each activity created after this is registered to ActivityHooks.attach and ignores all
 * other lifecycle events; BaseKAApplication registers it in onCreate.
 */
package com.ka.baselib

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.executor.activity.ActivityHooks

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * savedInstanceState is not read, so recreated activities are attached the same way as new
     * ones.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityHooks.attach(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
