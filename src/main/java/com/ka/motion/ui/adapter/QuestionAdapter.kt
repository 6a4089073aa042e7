/*
 * Adapter for the question list: each row's holder is a QuestionViewHolder built with this
 * adapter, and binding hands the model to that holder's bindUI.
 */
package com.ka.motion.ui.adapter

import android.view.ViewGroup
import com.ka.baselib.binding.IViewBindingAdapter
import com.ka.baselib.binding.IViewBindingViewHolder
import com.ka.motion.databinding.ItemQuestionListBinding
import com.ka.motion.entity.QuestionEntity

class QuestionAdapter : IViewBindingAdapter<QuestionViewHolder, ItemQuestionListBinding, QuestionEntity>() {

    /**
     * Read by QuestionViewHolder on each click: true toggles items on their own, false keeps at
     * most one selected.
     */
    var multiSelect: Boolean = false

    override fun createBinding(parent: ViewGroup): QuestionViewHolder {
        return QuestionViewHolder(this, parent)
    }

    override fun bindItem(holder: IViewBindingViewHolder<ItemQuestionListBinding, QuestionEntity>, model: QuestionEntity, position: Int) {
        holder.viewBinding.bindUI(model)
    }
}
