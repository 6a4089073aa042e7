package app.ui

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialog.v3.MessageDialog
import app.ui.dialog.b_2
import app.ui.dialog.d_2

/**
 * Confirm runs onYes and cancel runs onNo; each then calls g() and returns false.
 */
fun AppCompatActivity.dialog(title: String, content: String, onYes: () -> Unit, onNo: () -> Unit) {
    MessageDialog.I(this)
        .P(b_2.a_2.STYLE_MATERIAL)
        .Q(b_2.b_3.LIGHT)
        .R(title)
        .N(content)
        .L(d_2().f(16).e(Color.parseColor("#29DBBA")))
        .O("确定") { baseDialog, v ->
            onYes()
            baseDialog.g();
            return@O false
        }
        .M("取消") { baseDialog, v ->
            onNo()
            baseDialog.g();
            return@M false
        }.S()
}
