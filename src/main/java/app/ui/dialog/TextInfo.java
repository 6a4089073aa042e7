/*
 * Mutable text style with font size, gravity, color and bold flag. It has getters for all four,
 * and chainable setters that return this for size and color only.
 */
package app.ui.dialog;

public class TextInfo {

    /**
     * 默认字体大小
     */
    public int fontSize = -1;

    /**
     * 默认文本内容的显示方向
     */
    public int gravity = -1;

    /**
     * 默认字体颜色
     */
    public int fontColor = 1;
    /**
     * bold and gravity have no setters here, so they are changed through the public fields.
     */
    public boolean bold = false;

    public int getGravity() {
        return gravity;
    }


    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }


    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public boolean isBold() {
        return bold;
    }


    @Override
    public String toString() {
        return "TextInfo{" + "fontSize=" + fontSize + ", gravity=" + gravity + ", fontColor=" + fontColor + ", bold=" + bold + '}';
    }
}
