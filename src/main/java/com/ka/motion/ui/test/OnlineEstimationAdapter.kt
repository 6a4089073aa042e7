/*
 * RecyclerView adapter that shows each OnlineTestEntity's name in item_online_test and forwards
 * throttled row taps to BaseQuickAdapter's item click handling.
 */
package com.ka.motion.ui.test

import androidx.appcompat.widget.AppCompatTextView
import app.ui.throttleClicks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.motion.R
import com.ka.motion.entity.OnlineTestEntity

class OnlineEstimationAdapter :
    BaseQuickAdapter<OnlineTestEntity, BaseViewHolder>(R.layout.item_online_test, null) {

    override fun convert(holder: BaseViewHolder, item: OnlineTestEntity) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_title).text = item.name
        holder.itemView.throttleClicks {
            // adapterPosition is read at tap time, so it follows moved rows; it is -1 when the row
            // is no longer bound.
            setOnItemClick(it, holder.adapterPosition)
        }
    }

}
