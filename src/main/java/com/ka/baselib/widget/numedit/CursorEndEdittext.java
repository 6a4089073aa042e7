/*
 * EditText that moves every selection change back to the end of the text.
 */
package com.ka.baselib.widget.numedit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose cursor always sits after the last character.
 */
public class CursorEndEdittext extends AppCompatEditText {

    public CursorEndEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Null text counts as length 0. setSelection calls back into this method, but then both
        // ends equal end, so the check stops the loop.
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }
}
