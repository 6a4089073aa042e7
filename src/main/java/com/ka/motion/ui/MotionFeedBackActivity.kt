/*
 * Collects one or more uncomfortable symptoms after a workout and submits them with the feedback
 * request handed in through the intent key "KEY_DATA". The screen shows five fixed tags in
 * multi-select mode. Each selection change goes through `onSymptomsSelected`, which rebuilds
 * `uncomfortableSymptoms` as a comma-separated list of tag ids and enables the OK button only when
 * that list is non-empty. Submitting and handling the result work the same way as on the
 * end-reason screen: on success it posts the finish-test event, opens the report URL and finishes,
 * and on failure it passes the result to `handleResult`.
 */
package com.ka.motion.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.TagEntity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.ui.TagViewSelectView
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.motion.databinding.ActivityMotionFeedBackBinding
import com.ka.motion.entity.rq.PrescriptionSportFeedBackRq
import app.ui.throttleClicks

class MotionFeedBackActivity :
    IBaseViewBindingActivity<MotionViewModel, ActivityMotionFeedBackBinding>() {
    companion object {
        fun start(cxt: Context, feedBackRq: PrescriptionSportFeedBackRq) {
            cxt.startActivity(
                Intent(cxt, MotionFeedBackActivity::class.java).apply {
                    putExtra(
                        "KEY_DATA",
                        feedBackRq
                    )
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("运动反馈")
    }

    override fun initView() {
        // The cast fails if the screen was not started through `start`. All symptom choices are
        // written into this one request object.
        val feedBackRq = intent.getSerializableExtra("KEY_DATA") as PrescriptionSportFeedBackRq
        val data = ArrayList<TagEntity<String>>()
        data.add(TagEntity("胸闷", "01"))
        data.add(TagEntity("胸痛", "02"))
        data.add(TagEntity("头晕", "03"))
        data.add(TagEntity("乏力", "04"))
        data.add(TagEntity("身体疼痛", "05"))
        val tagView = TagViewSelectView<String>(viewBinding.llTag)
        // The empty first list means no tag starts out selected, so the symptoms stay unset until
        // the user taps a tag.
        tagView.initMultiSelect(listOf(), data) { positions ->
            //多选
            onSymptomsSelected(feedBackRq, data, positions)
        }

        viewBinding.btnOk.throttleClicks {
            // This check catches a submit with nothing selected, which also covers deselecting
            // every tag after an earlier pick.
            if (feedBackRq.uncomfortableSymptoms.isNullOrEmpty()) {
                showWarning("请选择您的症状")
                return@throttleClicks
            } else {
                // This screen closes in the feedBackResult observer once the submission succeeds.
                viewModel.setSportFeedBack(feedBackRq)

            }
        }
    }

    /**
     * Turns the selected positions into a comma-separated string of ids. For example, positions
     * {0, 2, 4} give "01,03,05". `pos` counts through the set and `index` is the tag position, so
     * the comma is left off after the last element. The ids follow the set's own iteration order.
     * A null or empty set gives "", which disables OK.
     */
    private fun onSymptomsSelected(
        feedBackRq: PrescriptionSportFeedBackRq,
        data: ArrayList<TagEntity<String>>,
        selectPosSet: Set<Int>?
    ) {
        val sb = StringBuilder()
        selectPosSet?.forEachIndexed { pos, index ->
            sb.append(data[index].id)
            if (pos < selectPosSet.size - 1) {
                sb.append(",")
            }
        }
        // The whole value is replaced on each call, so deselected symptoms drop out instead of
        // piling up.
        feedBackRq.uncomfortableSymptoms = sb.toString()
        viewBinding.btnOk.isEnabled = !feedBackRq.uncomfortableSymptoms.isNullOrEmpty()
    }


    override fun initData() {
    }

    override fun initListener() {
        viewModel.feedBackResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                showToast("提交成功")
                // Uses the same event key as the end-reason screen, so listeners handle both kinds
                // of feedback alike.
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
                // After a failed submission the screen stays open and keeps the selection, so the
                // user can retry.
                handleResult(it)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionFeedBackBinding {
        return ActivityMotionFeedBackBinding.inflate(inflater)
    }
}
