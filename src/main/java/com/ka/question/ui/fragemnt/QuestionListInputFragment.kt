/*
 * Shows a free-text question picked by the index in the arguments, with its title and placeholder,
 * and forwards each change of the input text to the shared view model with the question id and
 * whether an answer is required. It also observes the view model's user info and saves successful
 * results to UserCache. As in the list fragment, the question is read lazily from the view model,
 * so onAttach must create the view model before initView.
 */
package com.ka.question.ui.fragemnt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.executor.util.textChanges
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.UserInfoEntity
import com.ka.question.databinding.FragmentQuestionInputBinding
import com.ka.question.entity.QuestionListEntity

/**
 * 输入框数据区域
 */
class QuestionListInputFragment : IBaseViewBindingFragment<QuestionViewModel, FragmentQuestionInputBinding>() {

    companion object QuestionListInputFragmentFactory {
        fun newInstance(index: Int): QuestionListInputFragment {
            val fragment = QuestionListInputFragment()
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
        // Index 0 is used when arguments are missing; a null entity leaves title and hint null and
        // sends the text under an empty id.
        viewModel.selectEntity(arguments?.getInt("KEY_KEY") ?: 0)
    }

    /**
     * 创建viewmodel
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before initView, whose first access to entity goes through viewModel.
        initViewModel(QuestionViewModel::class.java)
    }

    /**
     * 视图 (初始化)
     */
    override fun initView() {
        viewBinding.tvTitle.text = entity?.titleText
        // A null conf or placeholder sets a null hint.
        viewBinding.etContent.hint = entity?.conf?.placeholder
        // The id and required flag are read from entity again on every text change.
        subscribeTo(viewBinding.etContent.textChanges()) {
            // 未配置时按必填处理
            viewModel.updateContent(entity?.id ?: "", it, entity?.conf?.require != false)
        }
    }

    /**
     * 数据 (初始化)
     */
    override fun initData() {}

    /**
     * 监听 (初始化)
     */
    override fun initListener() {
        //接收个人数据
        viewModel.userInfo.observe(viewLifecycleOwner) {
            // Observed for this fragment's view, so the observer goes with it. Only successful
            // responses are cached, and their data is cast to UserInfoEntity.
            if (handleSuccess(it)) {
                //存储本地
                UserCache.saveUserInfo(it.data as UserInfoEntity)
            }
        }
    }

    /**
     *  注册实例化 binding
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentQuestionInputBinding = FragmentQuestionInputBinding.inflate(inflater, container, attachToRoot)

}
