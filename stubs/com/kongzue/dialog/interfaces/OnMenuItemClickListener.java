// Stand-in for the Kongzue DialogV3 library (com.kongzue.dialog_v3x:dialog, not served by Maven Central):
// only the members this app calls, built on androidx.appcompat AlertDialog.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
