/*
 * Displays the doctor held in DoctorViewModel.doctor and binds the user to that doctor on confirm.
 * On a successful bindResult it posts true on EVENT_KEY_FINISH_FOLLOW_DOCTOR, which closes the
 * follow screen. It then navigates to the question main screen and finishes its own activity. A
 * failed result goes to handleResult.
 */
package com.ka.user.ui.doctor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.throttleClicks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.ext.GlideUtils
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.user.databinding.FragmentDoctorInfoBinding
import app.router.RouteNavigator

class DoctorInfoFragment : IBaseViewBindingFragment<DoctorViewModel, FragmentDoctorInfoBinding>() {
    companion object Factory {
        fun newInstance(): DoctorInfoFragment {
            return DoctorInfoFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initView() {
        initViewModel(DoctorViewModel::class.java)
        // Fields are filled once from the current value. A null doctor leaves the layout's
        // defaults, and later changes to doctor are not observed.
        mViewModel.doctor.value?.run {
            // A null headImg is passed to the loader as an empty string.
            GlideUtils.loadHeaderImage(headImg ?: "", viewBinding.ivHeader)
            viewBinding.tvName.text = name
            viewBinding.tvHospital.text = hospitalName
            viewBinding.tvSection.text = departmentName
        }
    }

    override fun initData() {
        viewBinding.btnOk.throttleClicks {
            mViewModel.bindDoctor()
        }
    }

    override fun initListener() {
        mViewModel.bindResult.observe(this) {
            handleLoading(it)
            if (handleSuccess(it)) {
                // The post is observed by both DoctorFollowActivity and DoctorFollowFragment, so
                // the earlier follow screen closes as well as this one.
                LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_FOLLOW_DOCTOR, Boolean::class.java).post(true)
                RouteNavigator.navigateToQuestionMain(hostActivity)
                finishActivity()
            } else {
                handleResult(it)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentDoctorInfoBinding {
        return FragmentDoctorInfoBinding.inflate(inflater, container, attachToRoot)
    }
}
