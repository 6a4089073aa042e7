/*
 * Text view with a fixed look: each constructor runs applyStyle after the superclass setup. As a
 * result, black 14dp text on one line, ending in an ellipsis when too long, replaces any values
 * set for those properties in layout XML.
 */
package com.ka.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ka.baselib.R;

public class SingleLineBlack14TextView extends AppCompatTextView {

    public SingleLineBlack14TextView(Context context) {
        super(context);
        applyStyle();
    }

    public SingleLineBlack14TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public SingleLineBlack14TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public final void applyStyle() {
        setEllipsize(TextUtils.TruncateAt.END);
        // setSingleLine keeps the text on one line instead of wrapping, so the END ellipsis set
        // above applies when the text is wider than the view.
        setSingleLine(true);
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }
}
