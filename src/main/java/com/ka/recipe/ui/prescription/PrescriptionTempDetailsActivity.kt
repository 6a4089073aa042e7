/*
 * Shows one prescription template's stages, action groups and actions. The toolbar title comes
 * from the name extra and the request uses the id extra. initData asks RecipeViewModel for the
 * detail, and the tempDetail LiveData delivers it to handleStageResult. handleStageResult walks
 * the stages in list order and calls addStage, addActionGroup and addAction on stageView for each
 * stage, group and action.
 */
package com.ka.recipe.ui.prescription

import android.view.LayoutInflater
import android.view.View

import app.executor.result.ApiResult

import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.recipe.databinding.ActivityPrescriptionTempDetailsBinding
import com.ka.recipe.entity.PrescriptionTempDetailItem
import com.ka.recipe.ui.RecipeViewModel

class PrescriptionTempDetailsActivity : IBaseViewBindingActivity<RecipeViewModel, ActivityPrescriptionTempDetailsBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityPrescriptionTempDetailsBinding =
        ActivityPrescriptionTempDetailsBinding.inflate(inflater)

    override fun initView() {
        initViewModel(RecipeViewModel::class.java)
        val name = intent.getStringExtra("KEY_VALUE_NAME")
        setDarkToolbarTitle(name ?: "")
        toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    override fun initData() {
        // A missing id becomes an empty string, and the request is still sent.
        val id = intent.getStringExtra("KEY_ID") ?: ""
        mViewModel.requestTempDetail(id)
    }

    override fun initListener() {
        mViewModel.tempDetail.observe(this) { result ->
            handleStageResult(result)
        }
    }

    private fun handleStageResult(result: ApiResult<List<PrescriptionTempDetailItem>>) {
        if (isSuccessResult(result)) {
            result.data?.forEach { stage ->
                viewBinding.stageView.addStage(stage.levelName)
                stage.groupList?.forEach {
                    // A group of type "real" with a count is repeated count times. Each copy gets
                    // a header numbered from 1 and its own copy of the action list. For example,
                    // name "Warm" with count 2 gives "Warm1" and "Warm2", each followed by every
                    // action.
                    if (it.actionGroupType == "real" && it.actionGroupNum != null) {
                        for (i in 0 until (it.actionGroupNum  ?: 1)) {
                            viewBinding.stageView.addActionGroup("${it.actionGroupName ?: ""}${i + 1}")
                            it.actionList?.forEach {
                                    // Each action line reads as "actionNum X fullVideoTime″", so 3
                                    // and 20 give "3 X 20″".
                                    action ->
                                viewBinding.stageView.addAction(action.coverImg, action.name,
                                    "${action.actionNum} X ${action.fullVideoTime}″")
                            }
                        }
                    } else {
                        // Any other group adds its actions once, with no group header.
                        it.actionList?.forEach { action ->
                            viewBinding.stageView.addAction(action.coverImg, action.name,
                                "${action.actionNum} X ${action.fullVideoTime}″")
                        }
                    }
                }
            }
        } else {
            handleResult(result)
        }
    }
}
