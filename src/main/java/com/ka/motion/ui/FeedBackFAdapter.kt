/*
 * Binds each checkable entry to a row that shows its name and a checked or unchecked icon chosen
 * from isSelected. A throttled tap on the row is passed on as an item-child click, and the
 * selection change is left to whoever listens.
 */
package com.ka.motion.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.throttleClicks
import com.ka.baselib.entity.ItemCheckEntity
import com.ka.motion.R

class FeedBackFAdapter : BaseQuickAdapter<ItemCheckEntity, BaseViewHolder>(
    R.layout.item_feed_back_list, null
) {

    override fun convert(holder: BaseViewHolder, item: ItemCheckEntity){
        val checkView: AppCompatImageView = holder.itemView.findViewById(R.id.check_box)
        if (item.isSelected) {
            checkView.setImageResource(R.mipmap.icon_checked)
        } else {
            checkView.setImageResource(R.mipmap.icon_checked_un)
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_content).text = item.name
        holder.itemView.throttleClicks{
            // The whole row is reported as the clicked view, and adapterPosition is read at click
            // time, so it gives the row's current position.
            setOnItemChildClick(it, holder.adapterPosition)
        }
    }
}
