/*
 * Shows five effort levels as a single-choice list, writes the chosen level's id into the feedback
 * request received from the launching intent, and submits it through the view model. initView
 * wires the list, the confirm button and a link that passes the same request to
 * MotionFeedBackActivity. initListener watches the submit result: on success it opens the returned
 * report URL in a web page and posts the finish-test event. That event is also observed here, so
 * posting it closes this screen.
 */
package com.ka.motion.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.throttleClicks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.ItemCheckEntity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.motion.databinding.ActivityMotionFeedBackFBinding
import com.ka.motion.entity.rq.PrescriptionSportFeedBackRq

class MotionFeedBackFActivity :
    IBaseViewBindingActivity<MotionViewModel, ActivityMotionFeedBackFBinding>() {

    companion object {
        /**
         * The request must be Serializable, because initView reads it back with
         * getSerializableExtra under the same "KEY_DATA" key.
         */
        fun start(cxt: Context, feedBackRq: PrescriptionSportFeedBackRq) {
            cxt.startActivity(
                Intent(cxt, MotionFeedBackFActivity::class.java)
                    .putExtra("KEY_DATA", feedBackRq)
            )
        }
    }

    val adapter: FeedBackFAdapter by lazy {
        FeedBackFAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(MotionViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("运动反馈")
    }

    override fun initData() {

    }

    override fun initView() {
        // The cast throws if the activity was started without the extra, so it should be opened
        // only through start.
        val feedBackRq = intent.getSerializableExtra("KEY_DATA") as PrescriptionSportFeedBackRq
        // Ids run from "01" for the hardest level to "05" for the easiest; the selected id becomes
        // afterSportFeeling.
        val data = ArrayList<ItemCheckEntity>().apply {
            add(ItemCheckEntity("很吃力（筋疲力尽）", "01"))
            add(ItemCheckEntity("吃力（呼吸急促，说话不流畅）", "02"))
            add(ItemCheckEntity("有些吃力（呼吸加快，能说话不能唱歌）", "03"))
            add(ItemCheckEntity("轻松（呼吸轻松，心跳稍微加快）", "04"))
            add(ItemCheckEntity("很轻松（呼吸轻松，毫无感觉）", "05"))
        }
        adapter.setList(data)
        viewBinding.run {
            recyclerView.adapter = adapter
            // Single choice with toggle: the tapped item's old state is saved, every item is
            // cleared, then the tapped item is set to the opposite of its old state. Example: if
            // item 2 is selected and is tapped again, all items are cleared and item 2 becomes
            // false, so nothing is selected and the button is disabled.
            adapter.setOnItemChildClickListener { _, _, position ->
                // 单选
                val isSelect: Boolean = adapter.data[position].isSelected
                adapter.data.forEach {
                    it.isSelected = false
                }
                adapter.notifyDataSetChanged()
                adapter.data[position].isSelected = !isSelect
                adapter.notifyItemChanged(position)
                btnOk.isEnabled = adapter.data.findLast { it.isSelected } != null
            }
            // 是否有选择
            btnOk.throttleClicks {
                // When nothing is selected, item is null and no request is sent.
                val item = data.findLast { it.isSelected }
                item?.run {
                    feedBackRq.afterSportFeeling = item.id
                    mViewModel.setSportFeedBack(feedBackRq)
                }
            }
            llRemission.throttleClicks {
                MotionFeedBackActivity.start(activity, feedBackRq)
            }
        }
    }

    override fun initListener() {
        // 完成训练
        LiveEventBus.get<Any>(LiveEventBusKey.EVENT_KEY_FINISH_TEST)
            .observe(this) {
                finish()
            }
        // handleLoadingResult runs for every result; only a successful one leads to the report
        // page and the finish broadcast.
        mViewModel.feedBackResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                showToast("提交成功")
                WebH5ViewActivity.jumpToWeb(
                    this,
                    BannerJumpType.URL,
                    it.data?.reportUrl,
                    "完成训练",
                    false
                )
                LiveEventBus.get<Any>(LiveEventBusKey.EVENT_KEY_FINISH_TEST).post(true)
            } else {
                handleResult(it)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMotionFeedBackFBinding {
        return ActivityMotionFeedBackFBinding.inflate(inflater)
    }

}
