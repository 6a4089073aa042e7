/*
 * Hosts PersonBmiFragment under the route /user/bmi and closes when true is posted on
 * EVENT_KEY_FINISH_QUESTION. That key differs from the material screens' key, so
 * EVENT_KEY_FINISH_MATERIAL does not close this screen. The fragment is added only when there is
 * no saved state.
 */
package com.ka.user.ui.material

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.user.R
import com.ka.user.databinding.ActivityPersonBmiBinding
import com.ka.user.ui.material.fragment.MaterialViewModel
import com.ka.user.ui.material.fragment.PersonBmiFragment

@Route(path = "/user/bmi")
class PersonBmiActivity : IBaseViewBindingActivity<MaterialViewModel, ActivityPersonBmiBinding>() {


    companion object {}


    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_QUESTION, Boolean::class.java)
            .observe(this, Observer {
            // Only true closes the screen.
            if (it) {
                finish()
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDarkToolbarTitle("")
        // A recreated activity keeps its restored fragment instead of adding another.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PersonBmiFragment.newInstance())
                .commitNow()
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): ActivityPersonBmiBinding {
        return ActivityPersonBmiBinding.inflate(inflater)
    }
}
