/*
 * Text view with a fixed look: each constructor runs applyStyle after the superclass has read the
 * XML attributes. As a result, text in the text_gray_ colour at 14dp, wrapped to at most three
 * lines with a trailing ellipsis, replaces any values set for those properties in layout XML.
 */
package com.ka.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ka.baselib.R;

public class MultiLineGray14TextView extends AppCompatTextView {

    public MultiLineGray14TextView(Context context) {
        super(context);
        applyStyle();
    }

    public MultiLineGray14TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public MultiLineGray14TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public final void applyStyle() {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(3);
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_));
        // Measured in dp, so the system font scale setting does not change this size.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }
}
