/*
 * Binds one question row and turns checkbox clicks into selection changes on the model objects.
 * The row's text and its checkbox image are colored from isSelected. A throttled click changes
 * isSelected on this model, or on every model in the adapter, and then refreshes the whole list
 * through the owning adapter. The adapter's multiSelect flag decides whether the click toggles
 * only this item or clears the others first.
 */
package com.ka.motion.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.throttleClicks
import com.ka.baselib.binding.BaseViewBinding
import com.ka.motion.R
import com.ka.motion.databinding.ItemQuestionListBinding
import com.ka.motion.entity.QuestionEntity

class QuestionViewHolder(private val adapter: QuestionAdapter, parent: ViewGroup) : BaseViewBinding<ItemQuestionListBinding, QuestionEntity>(parent) {

    override val root: View
        get() = binding.root

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup) {
        binding = ItemQuestionListBinding.inflate(inflater, parent, false)
    }

    /**
     * Both branches set the color and the icon, so a recycled view never keeps the previous row's
     * selected look.
     */
    override fun bindUI(data: QuestionEntity) {
        super.bindUI(data)

        binding.tvContent.text = data.content

        if (data.isSelected) {
            binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.text_green))
            binding.checkBox.setImageResource(R.mipmap.icon_checked)
        } else {
            binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.text_gray_s))
            binding.checkBox.setImageResource(R.mipmap.icon_checked_un)
        }

        // Clearing every item overwrites data.isSelected, so the old value is kept in wasSelected first.
        // Clicking the item that is already selected leaves nothing selected.
        binding.checkBox.throttleClicks {
            if (adapter.multiSelect){
                data.isSelected = !data.isSelected
            }else{
                // single selection: clear all items, then toggle this one
                val wasSelected = data.isSelected
                adapter.items.forEach {
                    it.isSelected = false
                }

                data.isSelected = !wasSelected
            }
            // Selection lives only in the models, so every row is rebound and the items that were
            // cleared repaint too.
            adapter.notifyDataSetChanged()
        }
    }
}
