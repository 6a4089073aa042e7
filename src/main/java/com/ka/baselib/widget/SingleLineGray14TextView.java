/*
 * Text view with a fixed look: each constructor runs applyStyle after the superclass setup. As a
 * result, 14sp text in the text_gray_ colour on one line, ending in an ellipsis, replaces any
 * values set for those properties in layout XML.
 */
package com.ka.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ka.baselib.R;

public class SingleLineGray14TextView extends AppCompatTextView {

    public SingleLineGray14TextView(Context context) {
        super(context);
        applyStyle();
    }

    public SingleLineGray14TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public SingleLineGray14TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public final void applyStyle() {
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_));
        // Measured in sp, so the size follows the user's system font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
