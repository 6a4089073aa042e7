/*
 * Text view with a fixed look: each constructor runs applyStyle after the superclass setup. As a
 * result, black 18dp text on one line, ending in an ellipsis when too long, replaces any values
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

public class SingleLineBlack18TextView extends AppCompatTextView {

    public SingleLineBlack18TextView(Context context) {
        super(context);
        applyStyle();
    }

    public SingleLineBlack18TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public SingleLineBlack18TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    /**
     * Final so that the style applied from every constructor cannot be replaced by a subclass
     * override.
     */
    public final void applyStyle() {
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }
}
