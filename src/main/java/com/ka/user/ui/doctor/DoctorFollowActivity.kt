/*
 * Hosts the doctor-follow flow. It creates DoctorViewModel, attaches DoctorFollowFragment once,
 * and passes camera scan results into the view model's inputContent so the fragment can fill its
 * input. It closes itself when EVENT_KEY_FINISH_FOLLOW_DOCTOR is posted with true, which
 * DoctorInfoFragment does after a successful bind. Back presses go to OperationManager's back tips
 * instead of the default handling.
 */
package com.ka.user.ui.doctor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ext.OperationManager
import com.ka.user.R
import com.ka.user.databinding.ActivityDoctorFollowBinding
import com.ka.user.ui.doctor.fragment.DoctorFollowFragment
import com.ka.user.ui.doctor.fragment.DoctorViewModel
import module.scan.core.ScanHelper

@Route(path = "/user/doctor/follow")
class DoctorFollowActivity : IBaseViewBindingActivity<DoctorViewModel, ActivityDoctorFollowBinding>() {
    companion object Launcher {
        fun start(cxt: Context, phone: String) {
            cxt.startActivity(Intent(cxt, DoctorFollowActivity::class.java).putExtra("KEY_VALUE", phone))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViewModel runs ahead of super.onCreate, so mViewModel is already set when the
        // base-class setup triggered by super.onCreate runs.
        initViewModel(DoctorViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("")
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that state.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction().replace(R.id.container, DoctorFollowFragment.newInstance()).commitNow()
        }
    }

    override fun initView() {
    }

    override fun onBackPressed() {
        // super is not called, so a back press never finishes the activity by itself; it is handed
        // to showBackTips instead.
        OperationManager.getInstance().showBackTips(baseContext, supportFragmentManager)
    }

    override fun initData() {
    }

    override fun initListener() {
        // The observer is tied to this activity's lifecycle, and a posted false is ignored.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_FOLLOW_DOCTOR, Boolean::class.java).observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityDoctorFollowBinding {
        return ActivityDoctorFollowBinding.inflate(inflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scan results arrive here, not in the fragment. An empty value is ignored; otherwise it
        // goes to the fragment's input through the view model's inputContent.
        ScanHelper.parseScanResult(requestCode, resultCode, data) {
            if (!TextUtils.isEmpty(it.originalValue)) {
                mViewModel.inputContent.value = it.originalValue
            }
        }
    }
}
