/*
 * Swaps the end compound drawable between the layout's own drawable and a clear icon. Text changes
 * and focus changes both call updateClearIcon. It shows the icon only when the field has focus and
 * text, and it touches the drawables only when that state flips. onTouchEvent then treats an up
 * event inside the icon's area as a clear.
 */
package cn.braretro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at the end while it has focus and is not empty; tapping the icon
 * empties the text. A drawableEnd from the layout shows while the icon is hidden.
 */
public class ClearEditText extends AppCompatEditText {

    public Drawable clearDrawable;
    public Drawable originalEndDrawable;
    public boolean clearVisible;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables array is the end slot; it is read only here.
        originalEndDrawable = getCompoundDrawablesRelative()[2];
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // Bounds are set by hand because setCompoundDrawablesRelative uses the drawable's
            // current bounds; 40 px text gives a 48 px square.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    public final void updateClearIcon() {
        Editable text = getText();
        boolean visible = clearDrawable != null && hasFocus() && text != null && text.length() > 0;
        // Returning early when nothing changed keeps typing from resetting the drawables on every
        // keystroke.
        if (visible == clearVisible) {
            return;
        }
        clearVisible = visible;
        // Re-read so the start, top and bottom drawables stay as they are.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1],
                visible ? clearDrawable : originalEndDrawable, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearVisible && event.getAction() == MotionEvent.ACTION_UP) {
            int iconWidth = clearDrawable.getBounds().width() + getCompoundDrawablePadding();
            float x = event.getX();
            // In RTL the end is on the left. In LTR, a 300 px field with right padding 10 and icon
            // width 50 accepts x from 240 to 290.
            boolean onIcon = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? x >= getPaddingLeft() && x <= getPaddingLeft() + iconWidth
                    : x <= getWidth() - getPaddingRight() && x >= getWidth() - getPaddingRight() - iconWidth;
            if (onIcon) {
                // Emptying the text fires afterTextChanged, which hides the icon; returning true
                // keeps the tap from moving the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
