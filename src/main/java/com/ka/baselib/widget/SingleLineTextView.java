/*
 * Text view forced onto a single line that ends in an ellipsis when too long. Each constructor
 * applies this after the superclass setup, while colour and size are left to XML or code.
 */
package com.ka.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SingleLineTextView extends AppCompatTextView {

    public SingleLineTextView(Context context) {
        super(context);
        applyStyle();
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    /**
     * Final because it runs from every constructor, before any subclass constructor body, so an
     * override would see unset subclass fields.
     */
    public final void applyStyle() {
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
    }
}
