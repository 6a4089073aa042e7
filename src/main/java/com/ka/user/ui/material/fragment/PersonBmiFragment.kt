/*
 * Collects the user's height and weight on two scroll rulers, has the view model turn them into a
 * BMI, and submits all three values. Each ruler scroll writes its value into viewModel.cachedUser
 * and calls calculateBmi with the other ruler's i. The resulting bmi LiveData comes back through
 * onBmiChanged, which also stores it on cachedUser. The confirm button therefore sends whatever
 * cachedUser holds at that moment. Once the update succeeds, onUpdateBaseInfoResult persists the
 * user and moves on to the question list.
 */
package com.ka.user.ui.material.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.executor.result.ApiResult
import app.ui.throttleClicks
import com.app.scalebar.RNScrollRuler
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.UserCache
import com.ka.user.R
import com.ka.user.databinding.FragmentPersonBmiBinding
import app.router.RouteNavigator

/**
 * 身体数据填写
 */
class PersonBmiFragment : IBaseViewBindingFragment<MaterialViewModel, FragmentPersonBmiBinding>() {

    /**
     * onAttach runs before the fragment's view exists, so the view model is ready before any later
     * callback reads viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(MaterialViewModel::class.java)
    }

    override fun initListener() {
        viewModel.bmi.observe(this) { onBmiChanged(it) }
        viewModel.updateBaseInfo.observe(this) { onUpdateBaseInfoResult(it) }
    }

    override fun initView() {

        // Without a configured range, the height ruler spans 140 to 200 and starts at 160.
        val maxHeight = viewModel.appConfig?.fieldRange?.height?.end ?: 200
        val minHeight = viewModel.appConfig?.fieldRange?.height?.start ?: 140
        val middleHeight = viewModel.appConfig?.fieldRange?.height?.defaultValue ?: 160
        viewBinding.rulerHeight.setTypeface(BaseKAApplication.application.typeface)
        viewBinding.rulerHeight.setMaxScale(maxHeight)
        viewBinding.rulerHeight.setMinScale(minHeight)
        viewBinding.rulerHeight.setFirstScale(middleHeight.toFloat())

        // Without a configured range, the weight ruler spans 35 to 150 and starts at 55.
        val maxWeight = viewModel.appConfig?.fieldRange?.weight?.end ?: 150
        val minWeight = viewModel.appConfig?.fieldRange?.weight?.start ?: 35
        val middleWeight = viewModel.appConfig?.fieldRange?.weight?.defaultValue ?: 55
        viewBinding.rulerWeight.setTypeface(BaseKAApplication.application.typeface)
        viewBinding.rulerWeight.setMaxScale(maxWeight)
        viewBinding.rulerWeight.setMinScale(minWeight)
        viewBinding.rulerWeight.setFirstScale(middleWeight.toFloat())
        viewBinding.tvBmi.setTypeface(BaseKAApplication.application.typeface)

        viewBinding.rulerWeight.setOnChooseResultedListener(object : RNScrollRuler.OnChooseResultedListener {
            override fun onScrollResult(result: String?) {
                // A null result becomes 0f and is both cached and passed on to the BMI
                // calculation.
                viewModel.cachedUser?.weight = result?.toFloat() ?: 0f
                viewModel.calculateBmi(result?.toFloat() ?: 0f, viewBinding.rulerHeight.i)
            }

            override fun onEndResult(result: String?) {}
        })
        viewBinding.rulerHeight.setOnChooseResultedListener(object :
            RNScrollRuler.OnChooseResultedListener {
            override fun onScrollResult(result: String?) {
                // Height is parsed with toInt and stored as an integer, while weight is kept as a
                // Float.
                viewModel.cachedUser?.height = result?.toInt() ?: 0
                viewModel.calculateBmi(viewBinding.rulerWeight.i, result?.toFloat() ?: 0f)
            }

            override fun onEndResult(result: String?) {}
        })

        viewBinding.btnOk.throttleClicks {
            // The keys height, weight and bmi are sent. Each falls back to 0 or 0f when cachedUser
            // is null.
            val map = mutableMapOf<String, Any>()
            map["height"] = viewModel.cachedUser?.height ?: 0
            map["weight"] = viewModel.cachedUser?.weight ?: 0f
            map["bmi"] = viewModel.cachedUser?.bmi ?: 0f
            viewModel.setUpdateBaseInfo(map)
        }
    }

    override fun initData() {

    }

    private fun onUpdateBaseInfoResult(it: ApiResult<*>?) {
        handleLoading(it)
        if (handleSuccess(it)) {
            // The cache is saved only after the server accepts the update, so a failed request
            // leaves the stored user unchanged.
            UserCache.saveUserInfo(viewModel.cachedUser)
            RouteNavigator.navigateToQuestionList(hostActivity)

        } else {
            handleResult(it)
        }
    }

    /**
     * The BMI is written to cachedUser here so that the confirm button submits the value currently
     * on screen.
     */
    private fun onBmiChanged(it: Float) {
        viewModel.cachedUser?.bmi = it
        viewBinding.tvBmi.text = it.toString()
        // The thresholds work like this: 17.9 shows blue 偏低, 18 up to just under 24 shows green
        // 正常, and 24 or more shows orange 偏高.
        when {
            (it < 18f) -> {
                viewBinding.tvBmiLevel.setBackgroundResource(R.mipmap.icon_bubble_blue)
                viewBinding.tvBmiLevel.text = "偏低"
            }

            (it >= 18f && it < 24f) -> {
                viewBinding.tvBmiLevel.setBackgroundResource(R.mipmap.icon_bubble_green)
                viewBinding.tvBmiLevel.text = "正常"
            }

            (it>=24f&&it<27.5f) || (it >= 27.5f) ->{
                viewBinding.tvBmiLevel.setBackgroundResource(R.mipmap.icon_bubble_orange)
                viewBinding.tvBmiLevel.text = "偏高"
            }
        }
    }

    companion object {
        /**
         * The fragment is created with an empty Bundle, and no arguments are read from it.
         */
        fun newInstance(): PersonBmiFragment {
            return PersonBmiFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentPersonBmiBinding {
        return FragmentPersonBmiBinding.inflate(inflater, container, attachToRoot)
    }
}
