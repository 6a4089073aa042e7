/*
 * Hosts MaterialTargetFragment, the goal step, which MaterialBirFragment opens after a successful
 * save. Unlike the other material screens, it calls no initViewModel in onCreate and registers no
 * finish listener. A finish event therefore does not close it.
 */
package com.ka.user.ui.material

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.user.R
import com.ka.user.databinding.ActivityMaterialTargetBinding
import com.ka.user.ui.material.fragment.MaterialTargetFragment
import com.ka.user.ui.material.fragment.MaterialViewModel

/**
 * 填写目标
 * */
class MaterialTargetActivity :
    IBaseViewBindingActivity<MaterialViewModel, ActivityMaterialTargetBinding>() {


    companion object {

        /**
         * Launches with no extras and no flags, so it stacks on top of the caller.
         */
        fun start(cxt: Context) {
            cxt.startActivity(Intent(cxt, MaterialTargetActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDarkToolbarTitle("")
        // Skipped on recreation so the restored fragment is not replaced by a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MaterialTargetFragment.newInstance())
                .commitNow()
        }
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
    }


    override fun inflateBinding(inflater: LayoutInflater): ActivityMaterialTargetBinding {
        return ActivityMaterialTargetBinding.inflate(inflater)
    }
}
