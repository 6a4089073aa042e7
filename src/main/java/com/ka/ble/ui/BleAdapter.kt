/*
 * Shows each BleListModel as a row in item_device_layout, with its device name and a connection
 * status text coloured by status.
 */
package com.ka.ble.ui

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.ui.throttleClicks

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.ble.R
import com.ka.ble.entity.BleListModel

class BleAdapter : BaseQuickAdapter<BleListModel, BaseViewHolder>(R.layout.item_device_layout) {
    override fun convert(holder: BaseViewHolder, item: BleListModel) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_content).text = item.getDeviceName()
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_option).apply {
            text = item.getConnectText()
            // getConnectTextColor gives a colour resource id, which ContextCompat resolves to a
            // colour value.
            setTextColor(ContextCompat.getColor(context,item.getConnectTextColor()))
        }

        // Throttled row clicks are passed on as item-child clicks on the row view at its current
        // adapter position.
        holder.itemView.throttleClicks {
            setOnItemChildClick(holder.itemView, holder.adapterPosition)
        }

    }

}
