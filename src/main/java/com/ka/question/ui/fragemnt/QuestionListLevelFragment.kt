/*
 * Shows one slider question, picked by its position in the view model's question list, and writes
 * each slider move back into that question. newInstance stores the position in the arguments, and
 * the lazy entity reads it on first use through selectEntity. onAttach initialises the view model
 * before initView first reads entity. initView binds the title, range labels and current value,
 * then marks the question as edited. initListener caches the user info whenever its result reports
 * success.
 */
package com.ka.question.ui.fragemnt

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.UserInfoEntity
import com.ka.question.databinding.FragmentQuestionListLevelBinding
import com.ka.question.entity.QuestionListEntity

class QuestionListLevelFragment : IBaseViewBindingFragment<QuestionViewModel, FragmentQuestionListLevelBinding>() {

    /**
     * Resolved once on first access, so later changes to the list's entry at this index are not
     * picked up again.
     */
    private val entity: QuestionListEntity? by lazy {
        // A missing arguments bundle falls back to position 0.
        val index = arguments?.getInt("KEY_KEY", 0)?:0
        viewModel.selectEntity(index)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(QuestionViewModel::class.java)
    }

    /**
     * SeekBar.setMin, used below, needs API 26; older systems keep the bar's minimum of 0.
     */
    override fun initView() {
        binding.tvTitle.text = entity?.titleText
        binding.tvLevel.typeface = BaseKAApplication.getInstance().typeface
        binding.tvLevel.text = entity?.conf?.default.toString()
        // The bar falls back to a value of 4 and a maximum of 10 when the entity or its conf gives
        // none.
        binding.seekBar.progress = entity?.conf?.default?:4
        binding.seekBar.max = entity?.conf?.end?: 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) binding.seekBar.min = entity?.conf?.begin?:0
        binding.tvLeft.text = entity?.conf?.beginText
        binding.tvRight.text = entity?.conf?.endText
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // Also runs for changes set in code, since fromUser is ignored, and each value is
            // stored as the question's conf.default.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvLevel.text = progress.toString()
                entity?.id?.let {
                    viewModel.updateProgress(it, progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Marks the question as edited as soon as the view is built, so a slider left untouched
        // still counts as answered.
        viewModel.setEditing(entity?.id?:"", true)
    }

    override fun initData() {}

    override fun initListener() { viewModel.userInfo.observe(viewLifecycleOwner) {
            if (handleSuccess(it)) UserCache.saveUserInfo(it.data as UserInfoEntity) } }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentQuestionListLevelBinding.inflate(inflater, container, attachToRoot)

    companion object {
        // The position is stored under "KEY_KEY" and read back by the lazy entity.
        fun newInstance(index: Int): QuestionListLevelFragment {
            val fragment = QuestionListLevelFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_KEY", index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
