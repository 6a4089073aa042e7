/*
 * Hosts MaterialFragment in R.id.container with a MaterialViewModel, and closes itself when a true
 * value is posted on EVENT_KEY_FINISH_MATERIAL. Results from activities it started are handed to
 * OperationManager, and the first returned item becomes viewModel.headImage. The fragment is added
 * only on a fresh start, since the fragment manager restores it after recreation. Pressing back
 * goes to OperationManager.showBackTips instead of the default finish.
 */
package com.ka.user.ui.material

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ext.OperationManager
import com.ka.user.R
import com.ka.user.databinding.ActivityMaterialBinding
import com.ka.user.ui.material.fragment.MaterialFragment
import com.ka.user.ui.material.fragment.MaterialViewModel

/**
 * 基本资料（头像、昵称）
 * */
@Route(path = "/user/material")
class MaterialActivity : IBaseViewBindingActivity<MaterialViewModel, ActivityMaterialBinding>()  {




    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
        // Only true finishes; a posted false is ignored.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_MATERIAL, Boolean::class.java)
            .observe(this){

                if(it){
                    finish()
                }

            }
    }

    override fun shouldInitImmersionBar(): Boolean {
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here, so headImage keeps its current value.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        OperationManager.getInstance()
            .onActivityResult(requestCode, data) {
                // The size check avoids indexing an empty list, where it[0] would throw.
                if(it.size>0) viewModel.headImage.value = it[0]

            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel(MaterialViewModel::class.java)
        setDarkToolbarTitle("")
        // A null bundle means a first start; replacing again after recreation would duplicate the
        // restored fragment. commitNow attaches it synchronously before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MaterialFragment.newInstance())
                .commitNow()
        }
    }


    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself here.
        OperationManager.getInstance().showBackTips(baseContext,supportFragmentManager)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMaterialBinding {
        return ActivityMaterialBinding.inflate(inflater)
    }


    companion object
}
