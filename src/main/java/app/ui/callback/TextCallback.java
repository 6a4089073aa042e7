package app.ui.callback;

/**
 * Subclasses must handle confirmation; onTextChanged does nothing unless overridden.
 */
public abstract   class TextCallback {
    /**
     * 文字输入确认回调
     *
     * @param text 输入内容
     */
    public abstract void onTextConfirmed(String text);

    /**
     * 文字输入改变回调
     *
     * @param text 输入内容
     */
    public  void onTextChanged(String text) {};
}
