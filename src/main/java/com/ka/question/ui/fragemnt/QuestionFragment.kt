/*
 * Fragment for the question area whose only behavior is a button that opens the BMI screen through
 * RouteNavigator. It creates its QuestionViewModel on attach and inflates its layout through the
 * binding hook, with no data or listener setup.
 */
package com.ka.question.ui.fragemnt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.router.RouteNavigator
import app.ui.throttleClicks
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.question.databinding.FragmentQuestionBinding

/**
 * 问题区域
 */
class QuestionFragment : IBaseViewBindingFragment<QuestionViewModel, FragmentQuestionBinding>() {

    companion object QuestionFragmentFactory {
        fun newInstance(): QuestionFragment {
            val fragment = QuestionFragment()
            val bundle = Bundle()
            bundle.putString("KEY_KEY", "")
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach, which the fragment lifecycle runs before any view callback, so the
        // later init steps can rely on it.
        initViewModel(QuestionViewModel::class.java)
    }

    /**
     * 视图 (初始化)
     */
    override fun initView() {
        //跳转页面
        viewBinding.btnOk.throttleClicks {
            // Navigation is started with the host activity rather than the fragment.
            RouteNavigator.navigateToBmi(hostActivity)
        }
    }

    /**
     * 数据 (初始化)
     */
    override fun initData() {}

    /**
     * 监听 (初始化)
     */
    override fun initListener() {}

    /**
     *  注册实例化 binding
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentQuestionBinding = FragmentQuestionBinding.inflate(inflater, container, attachToRoot)
}
