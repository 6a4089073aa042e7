package ui.spans

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

class PaddingSpan(private val paddingTop: Int, private val paddingBottom: Int) : LineHeightSpan {
    /**
     * Kept between chooseHeight calls, so lines must be measured in order. Once a later line is
     * seen it stays false, so only the line straight after the first can undo the top padding.
     */
    var isFirstLine = true

    /**
     * Adds [paddingTop] above the first line of the span and [paddingBottom] below its last line.
     */
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val spanned = text as Spanned
        val spanEnd: Int = spanned.getSpanEnd(this)
        if (spanstartv == v) {
            fm.top -= paddingTop
            fm.ascent -= paddingTop
            isFirstLine = true
        } else if (isFirstLine && text[start - 1] != '\n') {
            // wrapped continuation of the first line: undo the top padding
            fm.top += paddingTop
            fm.ascent += paddingTop
            isFirstLine = false
        } else {
            isFirstLine = false
        }
        // The bottom padding goes on the line where the span ends, or one character past it.
        if (end == spanEnd || end - 1 == spanEnd) {
            fm.descent += paddingBottom
            fm.bottom += paddingBottom
        }
    }
}
