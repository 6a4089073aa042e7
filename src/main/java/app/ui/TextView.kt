/*
 * Appends a tappable span to a TextView after turning on link movement.
 */
package app.ui

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.appendClickSpan(str: String = "", color: Int = Color.RED, isUnderlineText: Boolean = false, clickAction: () -> Unit): TextView {
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    isLongClickable = false
    // 设置文本内容
    val ssb = str.toClickSpan(0..str.length, color, isUnderlineText, clickAction)
    // With 0..str.length and an exclusive end, the span covers every character of str.
    append(ssb)
    return this
}
