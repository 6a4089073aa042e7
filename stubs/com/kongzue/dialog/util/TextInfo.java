// Stand-in for the Kongzue DialogV3 library (com.kongzue.dialog_v3x:dialog, not served by Maven Central):
// only the members this app calls, built on androidx.appcompat AlertDialog.
package com.kongzue.dialog.util;

public class TextInfo {
    /** Text size in sp; -1 keeps the default. */
    private int fontSize = -1;
    /** Text colour; 1 keeps the default. */
    private int fontColor = 1;

    public int getFontSize() {
        return fontSize;
    }

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }
}
