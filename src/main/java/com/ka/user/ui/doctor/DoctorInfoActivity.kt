/*
 * Shows one doctor before binding. The DoctorEntity passed under KEY_DATA is stored in
 * DoctorViewModel.doctor, where DoctorInfoFragment reads it to fill its fields. The fragment is
 * added only on first creation.
 */
package com.ka.user.ui.doctor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.user.R
import com.ka.user.databinding.ActivityDoctorInfoBinding
import com.ka.user.entity.DoctorEntity
import com.ka.user.ui.doctor.fragment.DoctorInfoFragment
import com.ka.user.ui.doctor.fragment.DoctorViewModel

class DoctorInfoActivity : IBaseViewBindingActivity<DoctorViewModel, ActivityDoctorInfoBinding>() {
    companion object Launcher {
        fun start(cxt: Context, data: DoctorEntity) {
            // The entity travels as a Serializable extra, which DoctorEntity implements, and
            // onCreate reads it back under the same KEY_DATA key.
            cxt.startActivity(Intent(cxt, DoctorInfoActivity::class.java).putExtra("KEY_DATA", data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(DoctorViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("")
        // The cast allows null, so a missing extra leaves doctor null and the fragment fills no
        // fields.
        mViewModel.doctor.value = intent.getSerializableExtra("KEY_DATA") as DoctorEntity?
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction().replace(R.id.container, DoctorInfoFragment.newInstance()).commitNow()
        }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityDoctorInfoBinding {
        return ActivityDoctorInfoBinding.inflate(inflater)
    }
}
