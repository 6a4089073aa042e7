/*
 * Hosts the motion home screen: it places the main motion fragment in the container and closes on
 * the back button or on the finish-test event. On creation it asks the user to accept a disclaimer
 * unless UserCache already records that it was handled. Declining leads to a risk warning whose
 * two choices either close the activity or record the flag, so neither dialog appears again.
 */
package com.ka.motion.ui

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.throttleClicks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.widget.TipsDialogFragment
import com.ka.motion.R
import com.ka.motion.databinding.ActivityMotionHomeBinding
import com.ka.motion.ui.dialog.DisclaimerDialogFragment
import com.ka.motion.ui.fragment.MotionFragment

@Route(path = "/motion/home")
class MotionActivity
    : IBaseViewBindingActivity<IBaseViewModel, ActivityMotionHomeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation because the fragment manager restores the existing fragment,
        // which would otherwise be duplicated. commitNow attaches it before the dialog is shown.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MotionFragment.newInstance())
                .commitNow()
        }
        showDisclaimerDialog()
    }

    fun showDisclaimerDialog() {
        if (UserCache.isXlMzTips()) return//已经提示过风险了，不再提示
        DisclaimerDialogFragment.newInstance().setListener { _, agreed ->
            if (!agreed) {
                showRiskTipsDialog()
            } else {
                UserCache.setXlMzTips(true)// 保存
            }
        }.show(supportFragmentManager)

    }

    fun showRiskTipsDialog() {
        TipsDialogFragment.newInstance(
            "您目前情况存在一定风险，建议在专业人士现场指导下运动",
            "继续运动",
            "退出"
        )
            .setOnLeftClickListener { _, _ ->
                finish()
            }.setOnRightClickListener { _, _ ->
                UserCache.setXlMzTips(true)
            }
            .show(supportFragmentManager)
    }

    override fun initView() {
        viewBinding.ivBack.throttleClicks {
            finish()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        // Observed with this activity as the lifecycle owner, so any screen that posts the
        // finish-test key also closes this one.
        LiveEventBus.get<Any>(LiveEventBusKey.EVENT_KEY_FINISH_TEST).observe(this){
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionHomeBinding =
        ActivityMotionHomeBinding.inflate(inflater)
}
