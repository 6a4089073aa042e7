/*
 * Copies a character sequence into a new SpannableString and marks part of it as clickable or
 * styled.
 */
package app.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

/**
 * The span ends at range.last, exclusive, so 0..5 covers indices 0 to 4; a range beyond the text
 * makes setSpan throw.
 */
fun CharSequence.toClickSpan(range: IntRange, color: Int, isUnderlineText: Boolean, clickAction:  () -> Unit): SpannableString {
    val ssb = SpannableString(this)

    // 点击事件与文字样式
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickAction()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Replaces the paint's link color and underline with the caller's choices.
            ds.color = color
            ds.isUnderlineText = isUnderlineText
        }
    }

    // 将 ClickableSpan 应用到 SpannableString 的文本内容上，并定义可点击的范围：
    ssb.setSpan(clickableSpan, range.first, range.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return ssb;
}

/**
 * Same end rule as toClickSpan; style defaults to bold.
 */
fun CharSequence.toStyleSpan(style: Int = Typeface.BOLD, range: IntRange): SpannableString {
    val ssb = SpannableString(this)
    ssb.setSpan(StyleSpan(style), range.first, range.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return ssb;
}
