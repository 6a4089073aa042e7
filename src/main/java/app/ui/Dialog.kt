/*
 * Shows a light Material-style confirm dialog with a title, a message and two buttons, the confirm
 * label drawn at size 16 in a fixed color.
 */
package app.ui

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.util.TextInfo

/**
 * Confirm runs onPositiveClick and cancel runs onNegativeClick; each then calls doDismiss() and
 * returns false.
 */
fun showConfirmDialog(activity: AppCompatActivity, title: String, content: String, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
    MessageDialog.build(activity)
        .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)
        .setTheme(DialogSettings.THEME.LIGHT)
        .setTitle(title)
        .setMessage(content)
        .setButtonPositiveTextInfo(TextInfo().setFontSize(16).setFontColor(Color.parseColor("#29DBBA")))
        .setOkButton("确定") { baseDialog, v ->
            onPositiveClick()
            // Dismissal comes after the callback, so the dialog stays open while onPositiveClick
            // runs, and an exception thrown there skips the dismiss.
            baseDialog.doDismiss();
            return@setOkButton false
        }
        .setCancelButton("取消") { baseDialog, v ->
            onNegativeClick()
            // Same order as the confirm button: callback first, then dismiss.
            baseDialog.doDismiss();
            return@setCancelButton false
        }.show()
}
