/*
 * Draws one answer option row: the option text, green color and checked icon when the model is
 * selected, gray color and unchecked icon otherwise. Taps on the row are forwarded to the optional
 * listener together with the model bound at that time.
 */
package com.ka.question.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.throttleClicks
import com.ka.baselib.binding.BaseViewBinding
import com.ka.question.R
import com.ka.question.databinding.ItemQuestionListBinding
import com.ka.question.entity.QuestionEntity

/**
 * 实现单个问题选项的业务
 */
class QuestionListViewHolder(
    private val listener: OnQuestionSelectedListener?,
    parent: ViewGroup
) : BaseViewBinding<ItemQuestionListBinding, QuestionEntity>(parent) {

    override val root: View get() = binding.root

    /**
     * 注册实例化 binding
     */
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup) {
        binding = ItemQuestionListBinding.inflate(inflater, parent, false)
    }

    /**
     *  设置数据给ui
     */
    override fun bindUI(data: QuestionEntity) {
        super.bindUI(data)
        binding.apply {
            tvContent.text = data.itemName
            // Both branches set color and icon, so a recycled row never keeps the previous
            // option's selected look.
            if (data.isSelected) {
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.text_green))
                checkBox.setImageResource(R.mipmap.icon_checked)
            } else {
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.text_gray_s))
                checkBox.setImageResource(R.mipmap.icon_checked_un)
            }

            // Registered again on every bind so the lambda reports the model now bound to this
            // recycled row; with a null listener a tap does nothing.
            root.throttleClicks {
                listener?.onQuestionSelected(it, data)
            }
        }
    }
}
