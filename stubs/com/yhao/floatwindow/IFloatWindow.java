// Stand-in for the yhao FloatWindow library (com.yhao.floatwindow, not served by Maven Central): only the members this app calls.
package com.yhao.floatwindow;

import android.view.View;

public interface IFloatWindow {
    void show();

    void hide();

    boolean isShowing();

    View getView();
}
