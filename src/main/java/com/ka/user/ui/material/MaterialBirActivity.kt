/*
 * Hosts MaterialBirFragment, the birthday and gender step, with a MaterialViewModel, adding it
 * only on a fresh start so a recreated activity keeps the restored fragment. Like the basic-info
 * screen, it finishes when true is posted on EVENT_KEY_FINISH_MATERIAL, so one event can close
 * both screens. It has no result handling and keeps the default back behaviour.
 */
package com.ka.user.ui.material

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.user.R
import com.ka.user.databinding.ActivityMaterialBirBinding
import com.ka.user.ui.material.fragment.MaterialBirFragment
import com.ka.user.ui.material.fragment.MaterialViewModel

/**
 * 填写生日性别
 * */
class MaterialBirActivity : IBaseViewBindingActivity<MaterialViewModel, ActivityMaterialBirBinding>()  {




    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_MATERIAL, Boolean::class.java)
            .observe(this){

                // A false value leaves the screen open.
                if(it){
                    finish()
                }

            }
    }

    override fun shouldInitImmersionBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel(MaterialViewModel::class.java)
        setDarkToolbarTitle("")
        // commitNow makes the fragment attached before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MaterialBirFragment.newInstance())
                .commitNow()
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): ActivityMaterialBirBinding {
        return ActivityMaterialBirBinding.inflate(inflater)
    }

    companion object{

        /**
         * Explicit intent with no extras; the fragment gets its data from the view model.
         */
        fun start(cxt: Context) {
            cxt.startActivity(Intent(cxt, MaterialBirActivity::class.java))
        }
    }
}
