/*
 * Binds ItemEntity rows into a RecyclerView, coloring the row whose name matches the current
 * selection with text_green and the others with text_black_. Each row's ll_item is registered as a
 * child click target for the adapter's item-child-click listener.
 */
package com.ka.baselib.widget

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.ka.baselib.R
import com.ka.baselib.entity.ItemEntity

class LinearBottomSelectedDataAdapter(recyclerView: RecyclerView, layoutId: Int, private var selectedData: ItemEntity?) : BGARecyclerViewAdapter<ItemEntity>(recyclerView, layoutId) {

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: ItemEntity) {
        helper.setText(R.id.tv_name, model.name)
        // Rows are matched by name, so several rows sharing the selected name are all colored;
        // when selectedData is null, only a row whose name is also null can match.
        if(model.name == selectedData?.name){
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.convertView.context,R.color.text_green))
        }else{
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.convertView.context,R.color.text_black_))
        }
        helper.setItemChildClickListener(R.id.ll_item)
    }

    /**
     * Rebinds the whole list so that both the previously and the newly matching rows get their
     * colors updated.
     */
    fun setSelectedData(data:ItemEntity?){
        selectedData = data
        notifyDataSetChangedWrapper()
    }
}
