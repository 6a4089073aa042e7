package ui.spans

import android.text.TextPaint
import android.text.style.ClickableSpan

// Clickable span that leaves the text's look unchanged
abstract class PlainClickableSpan : ClickableSpan() {

    /**
     * Not calling super keeps the link color and underline from being applied.
     */
    override fun updateDrawState(ds: TextPaint) {}
}
