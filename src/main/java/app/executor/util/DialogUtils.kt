/*
 * Shows a one-button alert dialog on an activity that is still running.
 */
package app.executor.util

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /**
     * A message dialog with one button. Nothing is shown when the activity is null or finishing.
     */
    @JvmStatic
    fun showMessage(activity: Activity?, msg: String, listener: DialogInterface.OnClickListener, @StringRes buttonText: Int) {
        if (activity == null || activity.isFinishing) return
        // The listener hears only the button; closing the dialog with back or an outside touch
        // calls nothing.
        AlertDialog.Builder(activity)
            .setMessage(msg)
            .setPositiveButton(buttonText, listener)
            .show()
    }
}
