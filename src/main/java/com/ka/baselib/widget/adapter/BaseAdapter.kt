/*
 * Base RecyclerView adapter for rows that share one layout. Subclasses supply the layout id and
 * fill each row in convertItem. Context and items are lateinit, so both must be assigned before
 * the RecyclerView asks for counts or views. Each bind sets a row click listener that passes the
 * bound position to onClickListener when one is set.
 */
package com.ka.baselib.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import cn.braretro.widget.recycler.BaseViewHolder

abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {
    lateinit var context: Context
    var onClickListener: OnClickListener? = null
    lateinit var items: ArrayList<T>
    abstract fun getItemLayoutId(): Int
    abstract fun convertItem(holder: BaseViewHolder, position: Int)
    /**
     * attachToRoot is false, so the RecyclerView attaches the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            onClickListener?.onClick(it, position)
        }
        convertItem(holder, position)
    }

    fun seOnClickListener(listener: OnClickListener) {
        this.onClickListener = listener
    }

    interface OnClickListener {
        fun onClick(view: View, position: Int)
    }
}
