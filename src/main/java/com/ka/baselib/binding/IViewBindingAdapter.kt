/*
 * RecyclerView adapter base in which subclasses only create a binding for each holder and bind one
 * item to it. The holder wraps that binding, and the adapter keeps its own item list, which it
 * reads by position on each bind.
 */
package com.ka.baselib.binding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 使用ViewBinding，不再需要编写ViewHolder
 */
abstract class IViewBindingAdapter<V : BaseViewBinding<VBI, D>, VBI, D> :
    RecyclerView.Adapter<IViewBindingViewHolder<VBI, D>>() {

    @JvmField
    val items = ArrayList<D>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): IViewBindingViewHolder<VBI, D> {
        return IViewBindingViewHolder(createBinding(parent))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: IViewBindingViewHolder<VBI, D>, position: Int) {
        bindItem(holder, items[position], position)
    }

    abstract fun createBinding(parent: ViewGroup): V

    abstract fun bindItem(
        holder: IViewBindingViewHolder<VBI, D>, item: D, position: Int
    )

    /**
     * Copies the elements into items and rebinds everything, so later changes to the passed list
     * do not reach the adapter.
     */
    fun replaceData(data: List<D>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getData(): List<D> {
        return items
    }

}
