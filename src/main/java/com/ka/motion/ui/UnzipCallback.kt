/*
 * Zip listener for MotionTestGuideActivity: it shows loading while unzipping, then opens the BLE
 * device screen on success or shows a toast on failure, and ignores progress.
 */
package com.ka.motion.ui

import app.router.RouteNavigator
import com.leo618.zip.IZipCallback

class UnzipCallback(val activity: MotionTestGuideActivity) : IZipCallback {

    override fun onStart() {
        activity.setLoading(true)
    }

    override fun onProgress(percentDone: Int) {
    }

    override fun onFinish(success: Boolean) {
        activity.setLoading(false)
        if (success) {
            RouteNavigator.navigateToBleDevice(activity.baseContext, false)
        } else {
            activity.showToast("解压失败")
        }
    }

}
