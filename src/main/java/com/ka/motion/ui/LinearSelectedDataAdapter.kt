/*
 * Binds checkable entries to rows that show the name in green with a checked icon when selected,
 * or in white with an unchecked icon otherwise. The adapter handles taps itself, so at most one
 * entry is selected.
 */
package com.ka.motion.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.ka.baselib.entity.ItemCheckEntity
import com.ka.motion.R

/**
 * Linear选项数据
 */
class LinearSelectedDataAdapter(recyclerView: RecyclerView,layoutId: Int) : BGARecyclerViewAdapter<ItemCheckEntity>(
    recyclerView,
    layoutId
) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: ItemCheckEntity) {
        /* 數據 */
        helper.setText(R.id.tv_name, model.name)
        if (model.isSelected) {
            helper.setTextColor(
                R.id.tv_name,
                ContextCompat.getColor(helper.convertView.context, R.color.text_green)
            )
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_checked)
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.convertView.context, R.color.white))
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_checked_un)
        }
        helper.convertView.setOnClickListener {
            // Single choice: clear all, then toggle the clicked item
            val isSelected = model.isSelected
            data.forEach { item -> item.isSelected = false }
            model.isSelected = !isSelected
            // Rebinds every row so the previously selected one loses its highlight. For example,
            // tapping the selected row leaves none selected, while tapping another row moves the
            // selection to it.
            notifyDataSetChangedWrapper()
        }
    }

}
