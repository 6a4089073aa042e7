/*
 * Extracts a 4–6 digit code with one shared regex and puts it on the system clipboard with a
 * confirming toast.
 */
package app.sms

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.executor.util.LogUtils

/**
 * Puts the verification code of an SMS on the clipboard, where the code field's paste picks it up.
 */
object SmsCodeHelper {

    /**
     * The lookarounds keep a longer number from yielding a slice: "1234567" matches nothing, while
     * "code 8421." gives "8421".
     */
    private val CODE = Regex("(?<!\\d)\\d{4,6}(?!\\d)")

    /** The first run of 4 to 6 digits in [text], or null. */
    fun findCode(text: String?): String? = text?.let { CODE.find(it)?.value }

    /**
     * Copies the code found in [content] (or [content] itself when it holds no digit run) and says
     * so in a toast.
     */
    fun copyCode(context: Context, content: String) {
        val code = findCode(content) ?: content
        if (code.isEmpty()) return
        // Without a clipboard service nothing is copied and no toast is shown.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code))
        LogUtils.show(context, "验证码${code}已复制")
    }
}
