package ui.spans

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

// Adds extra descent to each line of the span, taken back again on its last line
class DescentSpan(private val extraDescent: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val spanned = text as Spanned
        val spanEnd = spanned.getSpanEnd(this)
        // Descent is added on the span's first line and on lines that start after a newline;
        // wrapped lines get none.
        if (spanstartv == v) {
            fm.descent += extraDescent
        } else if (text[start - 1] == '\n') {
            fm.descent += extraDescent
        }
        // On the span's last line the extra is taken off again where it was added, so a one-line
        // span ends unchanged and a wrapped last line keeps its normal descent.
        if ((end == spanEnd || end - 1 == spanEnd) && (spanstartv == v || text[start - 1] == '\n')) {
            fm.descent -= extraDescent
        }
    }
}
