/*
 * A 4-digit code input. A length filter and the number input type bound what is typed, and a text
 * watcher reports to the single TextCallback. A long press opens PasteDialog, whose click calls
 * pasteCode to fill the field from the clipboard's first item.
 */
package cn.braretro.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.callback.TextCallback;
import kotlin.Unit;
import ui.dialog.PasteDialog;

/**
 * Field for a verification code of {@link #CODE_LENGTH} digits. The input listener hears every
 * change and, once the code is complete, its confirmation. A long press offers to paste the code
 * from the clipboard (where the SMS reader puts it).
 */
public class CodeEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    /**
     * Null until set; while it is null the watcher reports nothing.
     */
    private TextCallback inputListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps typed and programmatically set text alike at CODE_LENGTH characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputListener == null) {
                    return;
                }
                String text = s.toString();
                inputListener.onTextChanged(text);
                // Fires each time the length reaches 4, so deleting a digit and retyping it
                // confirms again, and so does a four-digit paste.
                if (text.length() == CODE_LENGTH) {
                    inputListener.onTextConfirmed(text);
                }
            }
        });
        // Returning true consumes the long press, so the default text selection does not start.
        setOnLongClickListener(v -> {
            PasteDialog dialog = new PasteDialog(getContext(), this);
            dialog.setClickListener(() -> {
                pasteCode();
                // The dialog's click listener is a Kotlin function type, so the Java lambda must
                // return Unit.
                return Unit.INSTANCE;
            });
            dialog.show();
            return true;
        });
    }

    public void setOnInputListener(TextCallback listener) {
        inputListener = listener;
    }

    /**
     * Replaces the text with the digits of the clipboard text (at most {@link #CODE_LENGTH}).
     */
    public void pasteCode() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard or an empty clip leaves the field untouched.
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
        // getText is null for non-text clips such as an intent or a URI.
        CharSequence clip = item.getText();
        if (clip == null) {
            return;
        }
        // Keeps digits only, then the first four: "Your code 123456" becomes "1234", and "12-34"
        // becomes "1234".
        String digits = clip.toString().replaceAll("\\D", "");
        if (digits.length() > CODE_LENGTH) {
            digits = digits.substring(0, CODE_LENGTH);
        }
        if (!digits.isEmpty()) {
            setText(digits);
            setSelection(digits.length());
        }
    }
}
