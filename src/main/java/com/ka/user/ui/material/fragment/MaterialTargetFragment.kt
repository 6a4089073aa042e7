/*
 * Lets the user pick one goal from a fixed tag list and submits it as the target field of basic
 * profile info. A tag click stores the tag's numeric id on the view model's cachedUser and
 * refreshes the OK button's enabled state, and the button then reads that same value to send the
 * update. A successful update posts a finish event on LiveEventBus, saves the cached user locally,
 * opens the follow-doctor screen and closes the hosting activity.
 */
package com.ka.user.ui.material.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.throttleClicks
import cn.braretro.widget.flowlayout.FlowLayout
import cn.braretro.widget.flowlayout.TagFlowLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.TagEntity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ui.TagViewSelectView
import com.ka.user.databinding.FragmentMaterialTargetBinding
import com.ka.user.ui.doctor.DoctorFollowActivity

class MaterialTargetFragment : IBaseViewBindingFragment<MaterialViewModel, FragmentMaterialTargetBinding>() {

    companion object {
        fun newInstance(): MaterialTargetFragment {
            val fragment = MaterialTargetFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // The view model is set up first in initView, so viewModel exists before the tag listener
        // and button below use it.
        initViewModel(MaterialViewModel::class.java)
        // Tag ids are numeric strings that are parsed into the integer target, e.g. the third tag
        // gives target 3.
        val data = ArrayList<TagEntity<String>>()
        data.add(TagEntity("减压放松", "1"))
        data.add(TagEntity("减重减脂", "2"))
        data.add(TagEntity("保持身体活力", "3"))
        data.add(TagEntity("降低药物影响", "4"))
        data.add(TagEntity("进行术后康复", "5"))

        TagViewSelectView<String>(viewBinding.llTag).initSingleSelect(
            TagEntity<String>(),
            data,
            object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    viewModel.cachedUser?.target = data[position].id.toInt()
                    updateOkButtonState()
                    return false
                }

                override fun onTagLongClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    return false
                }

            })

        viewBinding.btnOk.throttleClicks {
            // A target of 0 means no goal has been chosen, since every listed id is 1 or more.
            if (viewModel.cachedUser?.target == 0) {
                showToast("请选择目标")
            } else {
                viewModel.setUpdateBaseInfo(mutableMapOf<String, Any>().apply {
                    put("target", viewModel.cachedUser?.target ?: 0)
                })
            }
        }
    }

    override fun initListener() {
        viewModel.updateBaseInfo.observe(this) {
            handleLoading(it)
            if (handleSuccess(it)) {
                // The finish event is posted on the shared bus key before the user is saved and
                // this screen's activity is closed.
                LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_MATERIAL, Boolean::class.java).post(true)
                /**保存本地**/
                UserCache.saveUserInfo(viewModel.cachedUser)
                DoctorFollowActivity.start(hostActivity, "")
                finishActivity()
            } else {
                handleResult(it)
            }
        }
    }

    private fun updateOkButtonState() {
        // The button is enabled only for a positive target; a null cachedUser counts as 0 and
        // disables it.
        viewBinding.btnOk.isEnabled = (viewModel.cachedUser?.target ?: 0) > 0
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMaterialTargetBinding {
        return FragmentMaterialTargetBinding.inflate(inflater, container, attachToRoot)
    }
}
