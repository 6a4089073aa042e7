// Stand-in for the yhao FloatWindow library (com.yhao.floatwindow, not served by Maven Central): only the members this app calls.
package com.yhao.floatwindow;

public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    /**
     * Never called by this stub's FloatWindow, which does not notice the app going to the
     * background.
     */
    void onBackToDesktop();
}
