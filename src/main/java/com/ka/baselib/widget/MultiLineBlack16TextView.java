/*
 * Text view with a fixed look: each constructor runs applyStyle after the superclass has read the
 * XML attributes. As a result, black 16dp text of at most three lines, cut with a trailing
 * ellipsis, replaces any values set for those properties in layout XML.
 */
package com.ka.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ka.baselib.R;

public class MultiLineBlack16TextView extends AppCompatTextView {

    public MultiLineBlack16TextView(Context context) {
        super(context);
        applyStyle();
    }

    public MultiLineBlack16TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public MultiLineBlack16TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    /**
     * Final because constructors call it; an overridable method called from a constructor would
     * run before subclass fields are set.
     */
    public final void applyStyle() {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(3);
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }
}
