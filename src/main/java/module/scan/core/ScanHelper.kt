/*
 * ScanResult carries the scanned text. ScanHelper keeps no state, and the only link between its
 * two calls is REQUEST_CODE_SCAN, which parseScanResult checks before reading the intent.
 */
package module.scan.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.executor.util.LogUtils

/**
 * What a scan read: the text of the code.
 */
class ScanResult(val originalValue: String)

/**
 * QR scanning through a scanner app: [startScan] asks for a ZXing-style scan intent for result,
 * and the activity hands what comes back to [parseScanResult].
 */
object ScanHelper {

    /**
     * Any result with another request code is ignored by parseScanResult.
     */
    const val REQUEST_CODE_SCAN = 0x5CA
    const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
    const val EXTRA_RESULT = "SCAN_RESULT"

    fun startScan(activity: Activity) {
        val intent = Intent(ACTION_SCAN).putExtra("SCAN_MODE", "QR_CODE_MODE")
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_SCAN)
        } catch (e: ActivityNotFoundException) {
            // When no app handles the scan action, only a message is shown and no result will
            // arrive.
            LogUtils.show(activity, "未找到扫码应用")
        }
    }

    /**
     * Calls [onResult] when this is a successful scan with text; returns whether it was one.
     */
    fun parseScanResult(requestCode: Int, resultCode: Int, data: Intent?, onResult: (ScanResult) -> Unit): Boolean {
        if (requestCode != REQUEST_CODE_SCAN || resultCode != Activity.RESULT_OK) return false
        // A null intent or a missing SCAN_RESULT extra counts as no scan, so onResult is not
        // called.
        val text = data?.getStringExtra(EXTRA_RESULT) ?: return false
        onResult(ScanResult(text))
        return true
    }
}
