/*
 * Binds ItemEntity rows as names in a single-choice list, where the row matching selectedItem is
 * drawn green and the others black. Tapping a row stores it in selectedItem, notifies any
 * OnItemListener, then redraws every row so the highlight moves.
 */
package com.ka.motion.ui.pop

import android.view.View
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.ka.baselib.entity.ItemEntity
import com.ka.motion.R

/**
 * 数据Adapter
 */
class LinerDataAdapter protected constructor() : BGARecyclerViewAdapter<ItemEntity>(null) {
    /**
     * Optional; when it is unset, taps still update the selection and redraw.
     */
    private var listener: OnItemListener? = null
    /**
     * Compared by name, not identity, so rows sharing a name are all highlighted together.
     */
    var selectedItem: ItemEntity? = null

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: ItemEntity) {
        helper.setText(R.id.tv_name, model.name)
        // If the selected name is "不限", every row stays black, that row included; otherwise a row
        // turns green only when its name equals the selected one.
        if (selectedItem?.name.equals("不限")) {
            helper.setTextColor(
                R.id.tv_name,
                helper.getConvertView().resources.getColor(R.color.text_black_)
            )
        } else {
            if (model.name == selectedItem?.name) {
                helper.setTextColor(
                    R.id.tv_name,
                    helper.getConvertView().resources.getColor(R.color.text_green)
                )
            } else {
                helper.setTextColor(
                    R.id.tv_name,
                    helper.getConvertView().resources.getColor(R.color.text_black_)
                )
            }
        }
        // The listener is set again on each bind so a click always carries the model now shown at
        // this position.
        helper.getConvertView().setOnClickListener {
            onItemClick(model, it)
        }
    }

    private fun onItemClick(itemEntity: ItemEntity, view: View) {
        selectedItem = itemEntity
        listener?.onItem(view, itemEntity)
        // A full refresh is needed so the previously selected row loses its green color.
        notifyDataSetChangedWrapper()
    }

    fun setOnItemListener(listener: OnItemListener) {
        this.listener = listener
    }
}
