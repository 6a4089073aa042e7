/*
 * Result screen for an uploaded evaluation: start packs an EvaluateUploadRsp into the intent, and
 * initView reads it back to fill the icon, level and description. Two when blocks run in order,
 * first on result for icon and level, then on code for the description. The heart-rate code
 * overrides the first block by hiding the icon and showing the result value instead.
 */
package com.ka.motion.ui.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.motion.R
import com.ka.motion.databinding.ActivityOnlineTestSucBinding
import com.ka.motion.entity.rsp.EvaluateUploadRsp
import com.ka.motion.ui.MotionViewModel

/**
 * 在线测试成功界面
 */
class OnlineTestSucActivity :
    IBaseViewBindingActivity<MotionViewModel, ActivityOnlineTestSucBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("测试成功")
    }

    companion object {
        fun start(cxt: Context, data: EvaluateUploadRsp?) {
            val intent = Intent(cxt, OnlineTestSucActivity::class.java)
            // Read back with getSerializableExtra, so the response must be Serializable; null is
            // allowed.
            intent.putExtra("KEY_DATA", data)
            cxt.startActivity(intent)
        }
    }

    override fun initView() {
        // Null when the extra is missing; then neither when below matches, so the icon stays
        // visible, tvHeart hidden and the layout's default texts remain.
        val dataDTO = intent.getSerializableExtra("KEY_DATA") as EvaluateUploadRsp?
        viewBinding.ivIcon.setVisibleOrGone(true)
        viewBinding.tvHeart.typeface = BaseKAApplication.getInstance().typeface
        viewBinding.tvHeart.setVisibleOrGone(false)
        // Any other value, such as a heart-rate count, matches nothing here and leaves icon and
        // level untouched.
        when (dataDTO?.result) {
            "medium" -> {
                viewBinding.ivIcon.setImageResource(R.mipmap.icon_expression_ruglar)
                viewBinding.tvLevel.text = "正常水平"
            }
            "low" -> {
                viewBinding.ivIcon.setImageResource(R.mipmap.icon_expression_bad)
                viewBinding.tvLevel.text = "水平较差"
            }
            "high" -> {
                viewBinding.ivIcon.setImageResource(R.mipmap.icon_expression_good)
                viewBinding.tvLevel.text = "你太优秀啦"
            }
        }
        when (dataDTO?.code) {
            "handgripTest" -> {
                viewBinding.tvDes.text =
                    "握力出奇迹，根据文献报告，握力每增加1公斤，因任何疾病而死亡的风险可降低3%"
            }

            "rightLimbFlexibility" -> {
                viewBinding.tvDes.text = "避免关节受限，保持关节柔韧性，有助于更好的完成日常行为及运动。"
            }

            "quietHeartRate" -> {
                // Example: result "72" with code quietHeartRate skips the first when, then shows
                // 72 in tvHeart with the per-minute label instead of an icon.
                viewBinding.ivIcon.setVisibleOrGone(false)
                viewBinding.tvHeart.setVisibleOrGone(true)
                viewBinding.tvHeart.text = dataDTO?.result.toString()
                viewBinding.tvLevel.text = "心率(次/分钟)"
                viewBinding.tvDes.text =
                    "每周适度有氧运动有利于维持甚至提高心肺耐力，良好的心肺耐力有利于降低心血管疾病及癌症的发病和病死风险"
            }
            "leftLimbFlexibility" -> {
                viewBinding.tvDes.text = "避免关节受限，保持关节柔韧性，有助于更好的完成日常行为及运动。"
            }
            "stepTest" -> {
                viewBinding.tvDes.text =
                    "每周适度有氧运动有利于维持甚至提高心肺耐力，良好的心肺耐力有利于降低心血管疾病及癌症的发病和病死风险"
            }
        }

        viewBinding.btnOk.throttleClicks {
            finish()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityOnlineTestSucBinding {
        return ActivityOnlineTestSucBinding.inflate(inflater)
    }

}
