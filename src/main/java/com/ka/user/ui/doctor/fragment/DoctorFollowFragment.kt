/*
 * Lets the user enter a doctor code by typing or scanning it, then looks the doctor up through
 * DoctorViewModel.loadDoctorInfo. Scanning first asks for camera permission and starts the scanner
 * on the host activity. The result therefore lands in DoctorFollowActivity and comes back here
 * through the view model's inputContent. The lookup reply arrives in doctorInfo. That reply drives
 * the loading state, then leads to DoctorInfoActivity, a toast, or the base class's error
 * handling.
 */
package com.ka.user.ui.doctor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.throttleClicks
import app.executor.util.DensityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.ext.AMLocationManager
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.user.databinding.FragmentDoctorFollowBinding
import com.ka.user.ui.doctor.DoctorInfoActivity
import module.scan.core.ScanHelper

class DoctorFollowFragment : IBaseViewBindingFragment<DoctorViewModel, FragmentDoctorFollowBinding>() {
    companion object Factory {
        fun newInstance(): DoctorFollowFragment {
            return DoctorFollowFragment().apply {
                val bundle = Bundle()
                bundle.putInt("KEY_KEY", 0)
                arguments = bundle
            }
        }
    }


    override fun initView() {
        DensityUtils.adaptView(viewBinding.etNum)
        initViewModel(DoctorViewModel::class.java)
        viewBinding.ivScan.throttleClicks {
            requestCameraPermission()
        }
        viewBinding.btnOk.throttleClicks {
            // The input is trimmed, so a field holding only spaces counts as empty and shows the
            // prompt instead of sending a request.
            val num = viewBinding.etNum.text.toString().trim()
            if (num.isEmpty()) {
                showToast("请输入医生码")
                return@throttleClicks
            }
            mViewModel.loadDoctorInfo(num)
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        // This mirrors the host activity's own observer. Either observer reacting to the posted
        // true closes the follow screen.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_FOLLOW_DOCTOR, Boolean::class.java).observe(this) {
            if (it) {
                finishActivity()
            }
        }
        // 摄像头
        mViewModel.inputContent.observe(this) {
            // A null value clears the field instead of leaving the old text.
            viewBinding.etNum.setText(it ?: "")
        }
        mViewModel.doctorInfo.observe(this) {
            handleLoading(it)
            if (handleSuccess(it)) {
                // A success with no data shows a toast instead of navigating.
                if (null != it.data) {
                    val data = it.data
                    if (null != data) {
                        DoctorInfoActivity.start(hostActivity, data)
                    }
                } else {
                    showToast("未获取到医生信息")
                }
            } else {
                handleResult(it)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentDoctorFollowBinding {
        return FragmentDoctorFollowBinding.inflate(inflater, container, attachToRoot)
    }

    private fun requestCameraPermission() {
        // If permission is refused, the callback gets false and no scan starts.
        AMLocationManager.requestCameraPermissions(this) {
            if (it) {
                // The scan is started from the host activity, so the result reaches
                // DoctorFollowActivity.onActivityResult and not this fragment.
                ScanHelper.startScan(hostActivity)
            }
        }
    }
}
