/*
 * Shows the risk notice in a scrollable text view and lets the user continue to the test guide
 * only after ticking the checkbox. Confirming opens the guide and closes this screen. The back key
 * does not close the screen; it shows the shared back-tips dialog. A finish-test event posted as
 * true also closes it.
 */
package com.ka.motion.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouteNavigator
import app.ui.throttleClicks
import app.executor.util.checkedChanges
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ext.OperationManager
import com.ka.motion.databinding.ActivityMotionRiskTipsBinding

/**
 * 处方运动-风险提示
 */
@Route(path = "/motion/risk")
class MotionRiskTipsActivity : IBaseViewBindingActivity<IBaseViewModel, ActivityMotionRiskTipsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("风险提示")
    }

    override fun initData() {

    }

    override fun initView() {
        // ScrollingMovementMethod lets the TextView scroll long text inside its own bounds.
        viewBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        subscribeTo(viewBinding.checkbox.checkedChanges()) {
            // The button is enabled only when the emitted value is true. Null or false disables
            // it.
            viewBinding.btnOk.isEnabled = it != null && it == true
        }
        viewBinding.btnOk.throttleClicks {
            // The screen finishes right after navigating, so going back from the guide does not
            // return here.
            RouteNavigator.navigateToTestGuide(baseContext)
            finish()
        }
        // 完成训练
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_TEST, Boolean::class.java)
            .observe(this) {
                if (it) finish()
            }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so leaving is left to the dialog shown by
        // OperationManager.
        OperationManager.getInstance().showBackTips(baseContext, supportFragmentManager)
    }

    override fun initListener() {

    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionRiskTipsBinding {
        return ActivityMotionRiskTipsBinding.inflate(inflater)
    }

}
