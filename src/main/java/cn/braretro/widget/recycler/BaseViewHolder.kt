/*
 * Holds one row's views and caches findViewById results by ID, so repeated lookups of a found view
 * skip the search.
 */
package cn.braretro.widget.recycler

import android.util.SparseArray
import android.view.View

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView ViewHolder基类
 */
open class BaseViewHolder : RecyclerView.ViewHolder {

    val viewCache: SparseArray<View> by lazy { SparseArray<View>() }


    constructor(view: View) : super(view)

    fun <T : View> findView(@IdRes id: Int): T? {
        var view = viewCache.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            // A null result is stored as well, but it still counts as a miss on the next call.
            viewCache.put(id, view)
        }
        return view as? T
    }
}
