/*
 * Shows a small dimmed popup placed just below an anchor view. Tapping its text runs
 * clickListener, if one is set, and then dismisses the popup.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kenny.separatededittext.R

class PasteDialog(context: Context, private val anchorView: View) : Dialog(context) {
    var clickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog_paste layout must contain the TextView with id text that onStart looks up.
        setContentView(R.layout.dialog_paste)
    }

    override fun onStart() {
        super.onStart()

        // 获取 anchorView 的位置
        val location = IntArray(2)
        // These are window coordinates, which match the dialog's window offsets when both windows
        // share the same origin.
        anchorView.getLocationInWindow(location)

        // 获取 Dialog Window 并设置其属性
        window?.apply {
            // 设置背景阴影效果
            setDimAmount(0.2f)  // 设置背景阴影透明度为20%

            // 设置对话框的位置在 anchorView 下方
            val params = attributes.apply {
                x = location[0]  // anchorView 的左边缘位置
                // For example, an anchor at y = 500 with height 100 places the popup top at 500 +
                // 65 = 565, overlapping the anchor's lower third.
                y = location[1] + (anchorView.height * 0.65).toInt()  // anchorView 高度的 65% 处
            }
            this.attributes = params

            // 设置对话框的重力位置
            setGravity(Gravity.START or Gravity.TOP)

            // 移除默认 Dialog 背景
            decorView.apply {
                // A transparent, unpadded decor view leaves only the layout's own drawing visible.
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                setPadding(0, 0, 0, 0)
            }
        }

        // 设置点击事件
        findViewById<TextView>(R.id.text).setOnClickListener {
            // The listener is read at tap time, so one assigned after show() still runs; dismiss
            // follows either way.
            clickListener?.invoke()
            dismiss()
        }
    }
}
