/*
 * Collects left-hand and right-hand grip values. The confirm button stays enabled while at least
 * one field has text. On confirm, both trimmed strings are written into the upload request from
 * the intent, the request is posted on the hand-grip event channel, and the screen closes. The
 * values reach the waiting screen through that event, not through an activity result. Back runs
 * the default handling, then posts the connect-success event as true.
 */
package com.ka.motion.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.throttleClicks
import app.executor.util.textChanges
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.motion.databinding.ActivityMotionGripTestBinding
import com.ka.motion.entity.rq.PrescriptionTestUploadRq

/**
 * 握力测试
 */
@Route(path = "/motion/grip")
class MotionGripTestActivity : IBaseViewBindingActivity<MotionViewModel, ActivityMotionGripTestBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("握力测试")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_SUC_MOTION,Boolean::class.java).post(true)
    }

    override fun shouldInitImmersionBar(): Boolean {
        return true
    }

    companion object {
        fun start(cxt: Context, data: PrescriptionTestUploadRq) {
            cxt.startActivity(
                Intent(cxt, MotionGripTestActivity::class.java)
                    .putExtra("KEY_DATA", data)
            )
        }
    }

    override fun initView() {
        // The cast throws if the "KEY_DATA" extra is missing, so this screen should be launched
        // through start.
        val data = intent.getSerializableExtra("KEY_DATA") as PrescriptionTestUploadRq
        subscribeTo(viewBinding.tvLeft.textChanges()) {
            val left = viewBinding.tvLeft.text.toString().trim()
            val right = viewBinding.tvRight.text.toString().trim()
            viewBinding.btnOk.isEnabled = left.isNotEmpty() || right.isNotEmpty()
            // When the emitted text is exactly "0" or "00", the field is cleared, so a zero
            // reading is rejected as the user types.
            if (it == "00" || it == "0") {
                viewBinding.tvLeft.setText("")
            }
        }
        subscribeTo(viewBinding.tvRight.textChanges()) {
            val left = viewBinding.tvLeft.text.toString().trim()
            val right = viewBinding.tvRight.text.toString().trim()
            viewBinding.btnOk.isEnabled = left.isNotEmpty() || right.isNotEmpty()
            if (it == "00" || it == "0") {
                viewBinding.tvRight.setText("")
            }
        }
        viewBinding.btnOk.throttleClicks {
            val left = viewBinding.tvLeft.text.toString().trim()
            val right = viewBinding.tvRight.text.toString().trim()
            // This repeats the check behind the button's enabled state, in case a click arrives
            // while both fields are empty.
            if (left.isEmpty() && right.isEmpty()) {
                showWarning("请输入您的握力值")
                return@throttleClicks
            }
            // A side left blank is stored as an empty string, not null.
            data.leftHandgripResult = left
            data.rightleHandgripResult = right
            LiveEventBus.get(LiveEventBusKey.EVENT_KEY_HAND_GRIP_TEST, PrescriptionTestUploadRq::class.java)
                .post(data)
            finish()
        }
    }

    override fun initData() {

    }
    override fun initListener() {

    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionGripTestBinding {
        return ActivityMotionGripTestBinding.inflate(inflater)
    }
}
