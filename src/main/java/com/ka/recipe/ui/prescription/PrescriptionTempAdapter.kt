/*
 * Binds each prescription template to a row of item_prescription_temp showing only its name.
 */
package com.ka.recipe.ui.prescription

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.recipe.R
import com.ka.recipe.entity.PrescriptionTemp

/**
 * One row per template: its name.
 */
class PrescriptionTempAdapter :
    BaseQuickAdapter<PrescriptionTemp, BaseViewHolder>(R.layout.item_prescription_temp) {
    /**
     * A template without a name gets an empty text.
     */
    override fun convert(holder: BaseViewHolder, item: PrescriptionTemp) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvName).text = item.name ?: ""
    }
}
