// Stand-in for the Kongzue DialogV3 library (com.kongzue.dialog_v3x:dialog, not served by Maven Central):
// only the members this app calls, built on androidx.appcompat AlertDialog.
// The app only declares a field of this type and never calls it, so it has no members here.
package com.kongzue.dialog.interfaces;

public interface DialogLifeCycleListener {
}
