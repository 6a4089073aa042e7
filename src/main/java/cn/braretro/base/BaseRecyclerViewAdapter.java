/*
 * Adapter base whose item count comes from an items list, counting a null list as zero items.
 */
package cn.braretro.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.braretro.widget.recycler.BaseViewHolder;

/**
 * Base recycler view adapter
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public ArrayList<T> items;

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return this.items == null ? 0 : items.size();
    }
}
