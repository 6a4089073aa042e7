// Stand-in for the Kongzue DialogV3 library (com.kongzue.dialog_v3x:dialog, not served by Maven Central):
// only the members this app calls, built on androidx.appcompat AlertDialog.
// Not reproduced: the Material/Kongzue/iOS styles and the dark theme (the dialog uses the activity's theme).
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;

public class MessageDialog extends BaseDialog {
    private final AppCompatActivity context;
    private DialogSettings.STYLE style = DialogSettings.STYLE.STYLE_MATERIAL;
    private DialogSettings.THEME theme = DialogSettings.THEME.LIGHT;
    private CharSequence title;
    private CharSequence message;
    private TextInfo buttonPositiveTextInfo;
    private String okButton;
    private OnDialogButtonClickListener onOkButtonClickListener;
    private String cancelButton;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private MessageDialog(AppCompatActivity context) {
        this.context = context;
    }

    public static MessageDialog build(AppCompatActivity context) {
        return new MessageDialog(context);
    }

    public MessageDialog setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public MessageDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Text size and colour of the OK button. */
    public MessageDialog setButtonPositiveTextInfo(TextInfo textInfo) {
        this.buttonPositiveTextInfo = textInfo;
        return this;
    }

    public MessageDialog setOkButton(String okButton, OnDialogButtonClickListener listener) {
        this.okButton = okButton;
        this.onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String cancelButton, OnDialogButtonClickListener listener) {
        this.cancelButton = cancelButton;
        this.onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (okButton != null) {
            builder.setPositiveButton(okButton, null);
        }
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        dialog = builder.create();
        dialog.show();
        // Listeners are set on the buttons themselves so that a listener returning true keeps the dialog open.
        bindButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), onOkButtonClickListener);
        bindButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), onCancelButtonClickListener);
        useTextInfo(dialog.getButton(DialogInterface.BUTTON_POSITIVE), buttonPositiveTextInfo);
        return this;
    }

    private void bindButton(Button button, OnDialogButtonClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener == null || !listener.onClick(this, v)) {
                doDismiss();
            }
        });
    }
}
