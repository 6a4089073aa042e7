// Stand-in for the azhon AppUpdate library (com.azhon.appupdate 3.x, not served by Maven Central): only the members this app calls.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    /** id is UPDATE (0) or CANCEL (1). */
    void onButtonClick(int id);
}
