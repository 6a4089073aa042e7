/*
 * Hosts DoctorOfficeFragment with an empty toolbar title and adds the fragment only on first
 * creation, so a recreated activity keeps the fragment the fragment manager restores.
 */
package com.ka.user.ui.doctor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.user.R
import com.ka.user.databinding.ActivityDoctorOfficeBinding
import com.ka.user.ui.doctor.fragment.DoctorOfficeFragment
import com.ka.user.ui.doctor.fragment.DoctorViewModel

class DoctorOfficeActivity : IBaseViewBindingActivity<DoctorViewModel, ActivityDoctorOfficeBinding>() {
    companion object Launcher {
        fun start(cxt: Context) {
            // The launch intent carries KEY_VALUE set to the string "1". Nothing in this activity
            // reads that extra.
            cxt.startActivity(Intent(cxt, DoctorOfficeActivity::class.java).putExtra("KEY_VALUE", "1"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("")
        // Skipping this on recreation avoids replacing the restored fragment with a new instance.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction().replace(R.id.container, DoctorOfficeFragment.newInstance()).commitNow()
        }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityDoctorOfficeBinding {
        return ActivityDoctorOfficeBinding.inflate(inflater)
    }
}
