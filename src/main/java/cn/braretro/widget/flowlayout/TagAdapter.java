/*
 * Holds the item list, the positions to preselect and the single listener the layout registers,
 * and turns each item into a view on request; notifyDataChanged makes the registered layout
 * rebuild all its tags.
 */
package cn.braretro.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Supplies the tag views of a TagFlowLayout, one per item.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    public final List<T> data;
    // Positions to show as selected when the layout (re)builds its tags
    public final Set<Integer> selectedPositions = new TreeSet<>();
    OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount and getItem never see null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public abstract View createTagView(FlowLayout parent, int position, T item);

    /**
     * Adds the positions to the preselected ones and refreshes the layout, so calling it once per
     * position selects them all. The layout keeps at most its max select count of them.
     */
    public void setSelectedList(int... positions) {
        // Positions are only added, never cleared; the TreeSet drops duplicates and keeps them
        // ascending, which is the order the layout applies them in.
        for (int position : positions) {
            selectedPositions.add(position);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
