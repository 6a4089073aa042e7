/*
 * Adapter that builds one holder per answer option row and binds each option model into its
 * holder; every holder shares the listener given to this adapter.
 */
package com.ka.question.ui.adapter

import android.view.ViewGroup
import com.ka.baselib.binding.IViewBindingAdapter
import com.ka.baselib.binding.IViewBindingViewHolder
import com.ka.question.databinding.ItemQuestionListBinding
import com.ka.question.entity.QuestionEntity

/**
 * 问题选项适配器
 */
class QuestionListAdapter(
    private val listener: OnQuestionSelectedListener
) : IViewBindingAdapter<QuestionListViewHolder, ItemQuestionListBinding, QuestionEntity>() {

    /**
     * 创建VHolder
     */
    override fun createBinding(parent: ViewGroup): QuestionListViewHolder {
        // Each row gets the same listener, so taps from all rows reach one handler.
        return QuestionListViewHolder(listener, parent)
    }

    /**
     * 绑定VHolder
     */
    override fun bindItem(holder: IViewBindingViewHolder<ItemQuestionListBinding, QuestionEntity>, model: QuestionEntity, position: Int) {
        // All drawing is delegated to the holder's bindUI; position is not used.
        holder.viewBinding.bindUI(model)
    }
}
