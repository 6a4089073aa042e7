package app.web.bridge

import android.app.Activity

/**
 * The object that pages of the app's web views reach as `window.android`.
 */
class WebBridge(private val activity: Activity)
