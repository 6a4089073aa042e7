package app.adapter.viewtype;

import android.util.SparseIntArray;

import java.util.List;

/**
 * View type mapper
 *
 */
@SuppressWarnings("unused")
public abstract class ItemViewTypeMapper<T> {

    public SparseIntArray viewTypes;

    /**
     * Null items never reach getViewTypeOf, so implementations need not handle null.
     */
    public final int getItemViewType(List<T> items, int position) {
        T item = items.get(position);
        if (item != null) {
            return getViewTypeOf(item);
        }
        // -255 marks a null item
        return -0xff;
    }

    public abstract int getViewTypeOf(T item);

    /**
     * viewTypes must be assigned before this is called, otherwise the lookup throws a
     * NullPointerException.
     */
    public final int mapViewType(int viewType) {
        // -404 when the view type is not mapped
        return viewTypes.get(viewType, -0x194);
    }
}
