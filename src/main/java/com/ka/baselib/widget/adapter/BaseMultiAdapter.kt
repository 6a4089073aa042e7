/*
 * Base RecyclerView adapter for rows with several layouts. getItemViewType returns each item's
 * itemType, and onCreateViewHolder maps that type to a layout through layoutIds. Context, items
 * and layoutIds are lateinit and must be set before use. Binding is left to convertItem.
 */
package com.ka.baselib.widget.adapter

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import cn.braretro.widget.recycler.BaseViewHolder
import cn.braretro.widget.recycler.entity.MultiItemEntity

abstract class BaseMultiAdapter<T : MultiItemEntity> : RecyclerView.Adapter<BaseViewHolder>() {
    lateinit var context: Context
    lateinit var items: ArrayList<T>
    lateinit var layoutIds: SparseIntArray
    abstract fun convertItem(holder: BaseViewHolder, position: Int)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false)
        )
    }

    fun getLayoutId(viewType: Int): Int {
        // SparseIntArray.get returns 0 for a view type with no entry, so every itemType needs a
        // mapping.
        return layoutIds.get(viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convertItem(holder,position)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

}
