/*
 * Shows one choice question, picked by the index in the arguments, as a list of options and
 * applies single- or multi-choice rules when an option is tapped. Both the question and the
 * adapter are lazy and read the shared view model, so onAttach must create it before initView and
 * initData run. After each tap the list is repainted, the view model is told whether any option is
 * chosen for this question id, and the question is republished through entityData.
 */
package com.ka.question.ui.fragemnt

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.question.databinding.FragmentQuestionListBinding
import com.ka.question.entity.QuestionEntity
import com.ka.question.entity.QuestionListEntity
import com.ka.question.ui.adapter.OnQuestionSelectedListener
import com.ka.question.ui.adapter.QuestionListAdapter

/**
 * 问题列表
 */
class QuestionListFragment : IBaseViewBindingFragment<QuestionViewModel, FragmentQuestionListBinding>() {

    companion object QuestionListFragmentFactory {
        fun newInstance(index: Int): QuestionListFragment {
            val fragment = QuestionListFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_KEY", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 当前问题实体
     */
    private val entity: QuestionListEntity? by lazy {
        // Missing arguments fall back to index 0; if the view model gives no entity, the title is
        // set to null and initData shows no options.
        viewModel.selectEntity(arguments?.getInt("KEY_KEY") ?: 0)
    }

    /**
     * 问题选项适配器
     */
    private val adapter: QuestionListAdapter by lazy {
        // Multi-choice is decided once, when the adapter is first built; any other type, or a null
        // entity, behaves as single choice.
        val isMulti = entity?.type == QuestionListEntity.QUESTION_TYPE_CHECKBOX
        QuestionListAdapter(object : OnQuestionSelectedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onQuestionSelected(view: View, data: QuestionEntity) {
                // The handler reads adapter only when tapped, after the lazy initializer has
                // finished, so referring to it here does not recurse.
                if (isMulti) {
                    // The tapped option's old state is saved first, since the loops below may
                    // clear it before it is flipped.
                    val isSelected = data.isSelected
                    //多选情形--分值为0的选项是与其他选项互斥的独立选项
                    if (data.score != null && data.score == 0) {
                        // Example: options A (score 0), B (2), C (3) with B chosen; tapping A
                        // clears all of them and then selects A alone.
                        adapter.items.forEach {
                            it.isSelected = false
                        }
                    } else {
                        // Tapping C next clears only score-0 options, so A turns off and C is
                        // added beside any other chosen ones; options with a null score are left
                        // as they are.
                        adapter.items.forEach {
                            if (it.score == 0) {
                                it.isSelected = false
                            }
                        }
                    }
                    data.isSelected = !isSelected
                } else {
                    val isSelected = data.isSelected
                    // Single choice: every option is cleared and the tapped one flipped from its
                    // old state, so tapping the chosen option leaves none selected.
                    adapter.items.forEach {
                        it.isSelected = false
                    }
                    //设置选中
                    data.isSelected = !isSelected
                }
                // The whole list is redrawn because one tap may change several rows.
                adapter.notifyDataSetChanged()
                val dataId = entity?.id ?: ""
                // Editing is true while at least one option is chosen; a question without an id is
                // reported under an empty id.
                val editing = adapter.items.any { it.isSelected }
                //设置是否编辑标记
                viewModel.setEditing(dataId, editing)
                //切换数据
                viewModel.entityData.value = entity
            }
        })
    }

    /**
     * 创建viewmodel
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(QuestionViewModel::class.java)
    }

    /**
     * 视图 (初始化)
     */
    override fun initView() {
        viewBinding.tvTitle.text = entity?.titleText
        viewBinding.recyclerView.adapter = adapter
    }

    /**
     * 数据 (初始化)
     */
    override fun initData() {
        //设置数据
        val list = entity?.item ?: mutableListOf()
        // Falls back to an empty list when the entity or its item list is null.
        adapter.replaceData(list)
    }

    /**
     * 监听 (初始化)
     */
    override fun initListener() {
    }

    /**
     *  注册实例化 binding
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentQuestionListBinding = FragmentQuestionListBinding.inflate(inflater, container, attachToRoot)
}
