/*
 * Builds the patient home screen: a function grid, a current-week calendar strip, today's exercise
 * figures and report shortcuts, all filled from HomeViewModel.homeData. The view model is created
 * in onAttach, and onLazyLoad and every onResume then call refreshHome to start a reload. Each
 * successful result rebuilds the week strip, passes the sport dates to WeekDayAdapter and fills
 * the text views, while failures go to handleResult. reportUrl is state shared between the
 * observer, which sets it, and the tsDetail click, which opens it.
 */
package com.ka.patient.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.router.RouteNavigator
import app.ui.throttleClicks
import app.ui.setVisibleOrGone
import app.ui.showToast
import app.executor.util.CollectionUtils
import app.executor.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseLazyFragment
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.UserCache
import com.ka.baselib.web.WebViewActivity
import com.ka.patient.R
import com.ka.patient.databinding.FragmentHomeBinding
import com.ka.patient.entity.FunctionEntity
import com.ka.patient.entity.HomeEntity
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar

class HomeFragment : IBaseLazyFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * The view model is created here because onAttach runs before any of the fragment's view
     * callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(HomeViewModel::class.java)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.appbar).statusBarDarkFont(false).init()
    }

    /**
     * The function grid gets exactly two entries, REHABILITATION and EVALUATE, so the EXPERT and
     * DATA branches in FunctionAdapter are not reached from this list.
     */
    override fun initView() {
        viewBinding.dateInclude.run {
            timeText.typeface = BaseKAApplication.application.typeface
            dayText.typeface = BaseKAApplication.application.typeface
            hourText.typeface = BaseKAApplication.application.typeface
        }
        viewBinding.reportInclude.run {
            todayCountText.typeface = BaseKAApplication.application.typeface
        }

        val functionAdapter = FunctionAdapter()
        functionAdapter.addData(
            FunctionEntity(
                FunctionAdapter.REHABILITATION,
                "康复训练",
                R.mipmap.icon_home_recovery, 0
            )
        )
        functionAdapter.addData(
            FunctionEntity(
                FunctionAdapter.EVALUATE,
                "在线评估",
                R.mipmap.icon_home_assessment, 0
            )
        )

        viewBinding.functionInclude.funList.adapter = functionAdapter

        viewBinding.reportInclude.dataDetail.throttleClicks {
            RouteNavigator.navigateToMotionReport(hostActivity, "")
        }

        viewBinding.reportInclude.todayDetail.throttleClicks {
            RouteNavigator.navigateToTodayTask(hostActivity)
        }

        viewBinding.reportInclude.tsDetail.throttleClicks {
            // reportUrl stays null until the first successful home load, so a tap before then does
            // nothing.
            reportUrl?.let {
                WebViewActivity.jumpToWeb(requireActivity(), it, BannerJumpType.URL)
            }
        }

        viewBinding.messageIcon.throttleClicks {
            RouteNavigator.navigateToMessageList(hostActivity)
        }
    }

    /**
     * Fills the strip with the day-of-month numbers of the current Monday-to-Sunday week. Only the
     * number is kept, so a week that crosses a month end shows values such as 30, 31, 1, 2.
     */
    private fun setupWeekDays() {
        viewBinding.dateInclude.weekList.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(
                requireContext(),
                7
            )
        viewBinding.dateInclude.weekList.adapter = weekAdapter
        val dates = mutableListOf<Int>()
        for (i in 7 downTo 1) {
            val calendar = Calendar.getInstance()
            // Calendar gives Sunday=1..Saturday=7, so subtracting 1 and mapping 0 to 7 gives
            // Monday=1..Sunday=7.
            var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1 // 获取今天是星期几（0=周日，1=周一，...，6=周六）
            if (dayOfWeek == 0) dayOfWeek = 7
            // 计算偏移天数
            calendar.add(
                Calendar.DAY_OF_MONTH,
                -dayOfWeek + i
            )
            dates.add(calendar.get(Calendar.DAY_OF_MONTH))
        }
        // The loop ran from Sunday back to Monday, so reversing puts Monday first in the 7-column
        // grid.
        weekAdapter.setNewInstance(dates.reversed() as MutableList<Int>)
    }

    /**
     * Set by the homeData observer and read by the tsDetail click handler.
     */
    private var reportUrl: String? = null
    /**
     * A reload is requested on every resume, so returning to this screen shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshHome()
    }

    override fun initData() {}

    override fun initListener() {
        // The fragment itself is the lifecycle owner. Each refreshHome emission lands here.
        viewModel.homeData.observe(this) { result ->
            if (handleSuccess(result)) {
                val model = result.data
                // This must run before setSportDays, because it replaces the adapter's date list
                // and setSportDays then only re-marks the same list.
                setupWeekDays()
                reportUrl = model?.reportDetailUrl
                weekAdapter.setSportDays(model?.sportDaysList ?: arrayListOf())
                viewBinding.dateInclude.run {
                    dayText.text = (model?.totalSportDays ?: 0).toString()
                    hourText.text = model?.totalSportHours?.toString() ?: "0"
                    motionNameText.text = model?.sportName ?: "-"
                    timeText.text = model?.todaySportTimeStr ?: "0′0″"
                    completeText.text =
                        "周目标完成度${model?.weekExecuteRate?.toString() ?: "0"}%"
                    processBar.progress = model?.weekExecuteRate ?: 0
                    processBar.max = (model?.weekExecuteRateTotal ?: 100)
                }

                viewBinding.reportInclude.run {
                    heartText.text = model?.reportDetail?.heartLung ?: ""
                    upperLimbText.text = model?.reportDetail?.upperLimbs ?: ""
                    leftHandText.text = model?.reportDetail?.handgrip ?: ""
                    todayCountText.text = (model?.todaySportTask?.toString() ?: "0") + "/0"
                }
                // The badge is shown while any message is unread. Null counts as 0.
                viewBinding.messageTips.setVisibleOrGone((model?.unreadMsgCount ?: 0) > 0)
                viewBinding.messageTips.setContextCompatBgColor(R.color.text_red)
            } else {
                handleResult(result)
            }
        }
    }

    /**
     * currentDay is read once, when the adapter is first used, and stays the same for the life of
     * the fragment.
     */
    private val weekAdapter by lazy {
        WeekDayAdapter(
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Holds day-of-month numbers. A cell is highlighted when its number is in markedDays;
     * otherwise the cell equal to currentDay gets the green background. Matching uses the number
     * alone, not the month.
     */
    class WeekDayAdapter(val currentDay: Int = 0) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_week_text, CollectionUtils.newArrayList()) {
        /**
         * Replaced wholesale by setSportDays. It starts empty, so nothing is marked before the
         * first load.
         */
        private var markedDays = mutableListOf<Int>()
        override fun convert(holder: BaseViewHolder, item: Int) {
            convertDay(holder,item)
        }

        fun convertDay(
            holder: BaseViewHolder,
            item: Int
        ) {
            // The icon is hidden first because view holders are recycled, and a reused holder may
            // still show it from an earlier marked day.
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let {
                it.setVisibleOrGone(false)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_week)?.let {
                it.text = item.toString()
                if (markedDays.contains(item)) {
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.white))
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let {
                        it.setVisibleOrGone(true)
                    }
                } else {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let {
                        it.setVisibleOrGone(false)
                    }
                    if (currentDay == item) {
                        it.setBackgroundResource(R.drawable.shape_green_bg_solid)
                        it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                    } else {
                        it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.white))
                        it.setTextColor(ContextCompat.getColor(it.context, R.color.text_gray_))
                    }
                }
            }
        }

        /**
         * Each "yyyy-MM-dd" string is reduced to its day of the month. A null list clears all
         * marks, and notifyDataSetChanged then redraws every cell.
         */
        fun setSportDays(sportDaysList: List<String?>?) {
            markedDays = mutableListOf()
            sportDaysList?.forEach {
                val cal = Calendar.getInstance()
                cal.time = DateUtils.parse(it, "yyyy-MM-dd")
                markedDays.add(cal.get(Calendar.DAY_OF_MONTH))
            }
            notifyDataSetChanged()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * This triggers the first load when the fragment first becomes visible; later loads come from
     * onResume.
     */
    override fun onLazyLoad() {
        viewModel.refreshHome()
    }

    /**
     * Shows each FunctionEntity's name and icon and routes taps by its key.
     */
    class FunctionAdapter :
        BaseQuickAdapter<FunctionEntity, BaseViewHolder>(
            R.layout.item_home_function,
            CollectionUtils.newArrayList()
        ) {
        override fun convert(holder: BaseViewHolder, item: FunctionEntity) {
            val nameView = holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)
            nameView?.let {
                it.text = item.name
            }
            // A resId of 0 or below falls back to the recovery icon.
            if (item.resId > 0) {
                holder.getView<AppCompatImageView>(R.id.iv_icon)
                    .setImageResource(item.resId)
            } else {
                holder.getView<AppCompatImageView>(R.id.iv_icon)
                    .setImageResource(R.mipmap.icon_home_recovery)
            }
            holder.itemView.throttleClicks {
                when (item.key) {
                    REHABILITATION -> {
                        // Training opens only when the cached user's step is 11. A null user, or
                        // any other step, shows the toast instead.
                        if (UserCache.getUserInfo()?.step == 11) {
                            RouteNavigator.navigateToMotionHome(it.context)
                        } else {
                            "处方制定中".showToast()
                        }
                    }

                    EVALUATE -> {
                        RouteNavigator.navigateToOnlineEvaluate(it.context)
                    }

                    EXPERT -> {
                        "暂未开放".showToast()
                    }

                    DATA -> {
                        "暂未开放".showToast()
                    }

                }
            }
        }

        /**
         * These keys are strings compared in the when above, so a key not listed here makes a tap
         * do nothing.
         */
        companion object {
            const val REHABILITATION = "0"
            const val EVALUATE = "1"
            const val EXPERT = "2"
            const val DATA = "3"
        }
    }

}
