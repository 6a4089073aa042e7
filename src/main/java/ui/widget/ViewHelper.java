/*
 * Keeps the list item view and the ViewGroup that holds it; both are final and fixed by the
 * constructor.
 */
package ui.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The presenter of one item view of a list: the item view and the list that holds it.
 */
public class ViewHelper {

    private final ViewGroup parent;
    private final View convertView;

    public ViewHelper(ViewGroup parent, View convertView) {
        this.parent = parent;
        this.convertView = convertView;
    }
}
