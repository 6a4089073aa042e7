// Stand-in for the Kongzue DialogV3 library (com.kongzue.dialog_v3x:dialog, not served by Maven Central):
// only the members this app calls, built on androidx.appcompat AlertDialog.
// Not reproduced: the bottom-sheet look; the menu is a list dialog.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public class BottomMenu extends BaseDialog {

    /** Shows menuTextList; a tap closes the menu and reports the item's text and index. */
    public static BottomMenu show(AppCompatActivity context, List<String> menuTextList, OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu();
        String[] items = menuTextList.toArray(new String[0]);
        bottomMenu.dialog = new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(items[which], which);
                    }
                })
                .create();
        bottomMenu.dialog.show();
        return bottomMenu;
    }
}
