/*
 * Collects a single reason for ending a workout and submits it along with the feedback request
 * that the launching screen passed in. `start` puts the request into the intent under "KEY_DATA",
 * and `initView` reads it back and fills it in place. The screen offers four fixed tags; picking
 * one writes that tag's id into `endSportReason` and enables the OK button. Tapping OK sends the
 * request through `MotionViewModel.setSportFeedBack`. `initListener` watches `feedBackResult`: on
 * success it posts the finish-test event, opens the report page and closes this screen, and on
 * failure it hands the result to `handleResult`.
 */
package com.ka.motion.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.braretro.widget.flowlayout.FlowLayout
import cn.braretro.widget.flowlayout.TagFlowLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.TagEntity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ui.TagViewSelectView
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.motion.databinding.ActivityMotionEndCauseBinding
import com.ka.motion.entity.rq.PrescriptionSportFeedBackRq
import app.ui.throttleClicks

class MotionEndCauseActivity :
    IBaseViewBindingActivity<MotionViewModel, ActivityMotionEndCauseBinding>() {
    companion object {
        fun start(cxt: Context, data: PrescriptionSportFeedBackRq) {
            cxt.startActivity(Intent(cxt, MotionEndCauseActivity::class.java).apply {
                putExtra("KEY_DATA", data)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created before `super.onCreate`, so it already exists when the base
        // class runs its creation steps.
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("")
    }

    override fun initView() {
        // The cast throws if the extra is missing or holds a different type, so every caller has
        // to go through `start`. The request object is changed in place and submitted as a whole.
        val feedBackRq = intent.getSerializableExtra("KEY_DATA") as PrescriptionSportFeedBackRq
        val data =
            ArrayList<TagEntity<String>>()
        // The second argument is the id that gets stored in `endSportReason`, not the label shown
        // on the tag.
        data.add(TagEntity("太简单了", "01"))
        data.add(TagEntity("动作太难了", "02"))
        data.add(TagEntity("场地环境限制", "03"))
        data.add(TagEntity("其他原因", "99"))

        val tagView = TagViewSelectView<String>(viewBinding.llTag)
        tagView.initSingleSelect(TagEntity(), data,
            object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(
                    view: View?,
                    position: Int,
                    parent: FlowLayout?
                ): Boolean {
                    // The tapped position indexes straight into `data`, so tapping the third tag
                    // (position 2) stores "03". A later tap overwrites the earlier choice.
                    feedBackRq.endSportReason = data[position].id
                    viewBinding.btnOk.isEnabled = !feedBackRq.endSportReason.isNullOrEmpty()
                    return false
                }

                override fun onTagLongClick(
                    view: View?,
                    position: Int,
                    parent: FlowLayout?
                ): Boolean {
                    return false
                }
            })

        viewBinding.btnOk.throttleClicks {
            // Until a tag has been picked, the reason is still empty, so this shows a warning
            // instead of calling the view model.
            if (feedBackRq.endSportReason.isNullOrEmpty()) {
                showWarning("请选择结束原因")
                return@throttleClicks
            } else {
                viewModel.setSportFeedBack(feedBackRq)
            }
        }
    }

    override fun initData() {
    }


    override fun initListener() {
        viewModel.feedBackResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                showToast("提交成功")
                // The event is posted before `finish()` so that other screens listening on this
                // key can react to the completed workout.
                LiveEventBus.get<Any>(LiveEventBusKey.EVENT_KEY_FINISH_TEST).post(true)
                val rsp = it.data
                WebH5ViewActivity.jumpToWeb(
                    this,
                    BannerJumpType.URL,
                    rsp?.reportUrl,
                    "完成训练",
                    false
                )
                finish()
            } else {
                // On failure the screen stays open with the chosen reason kept, so the user can
                // tap OK again.
                handleResult(it)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionEndCauseBinding {
        return ActivityMotionEndCauseBinding.inflate(inflater)
    }
}
