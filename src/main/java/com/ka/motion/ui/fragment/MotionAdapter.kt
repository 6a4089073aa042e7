/*
 * Binds each VideoEntity into an item_motion_action row: the name goes to tv_des, a label built
 * from fullVideoTime goes to tv_time, and the cover image is loaded into iv_icon through
 * GlideUtils.
 */
package com.ka.motion.ui.fragment

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.baselib.ext.GlideUtils
import com.ka.baselib.widget.SingleLineBlack16TextView
import com.ka.baselib.widget.SingleLineGray14TextView
import com.ka.motion.R
import com.ka.motion.entity.VideoEntity

class MotionAdapter : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_motion_action) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, entity: VideoEntity) {
        holder.getViewOrNull<SingleLineBlack16TextView>(R.id.tv_des)
            ?.text =  entity.name

        holder.getViewOrNull<SingleLineGray14TextView>(R.id.tv_time)
            ?.text = "1 X ${entity.fullVideoTime}″"

        // A null cover becomes an empty string, so loadImage never gets a null URL.
        val iconUrl = entity.coverImg ?:  ""
        GlideUtils.loadImage(iconUrl, holder.getView<ImageView>(R.id.iv_icon))

    }
}
