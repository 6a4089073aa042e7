/*
 * Browses a patient's sport data one month at a time. month holds the shown month, and loadMonth
 * turns it into a yyyy-MM string. It then asks for that month's statistics and resets the record
 * query to its first page. The two observers draw the statistics and page the records into the
 * list. Each successful page advances motionDataListRq.page, so the next load-more fetches the
 * following page. Pull to refresh reloads the whole month, and the arrows move month and reload
 * it.
 */
package com.ka.report.ui

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.refresh.RefreshListView
import app.ui.throttleClicks
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.report.databinding.ActivityReportMotionDataBinding
import java.util.Calendar
import java.util.Locale

/**
 * Sport records of a patient (KEY_ID; empty: the signed-in patient) month by month: the month's
 * calendar with its sport days marked, the day and session counts, and the month's records.
 */
@Route(path = "/report/data/motion")
class ReportMotionDataActivity : IBaseViewBindingActivity<ReportViewModel, ActivityReportMotionDataBinding>() {

    /**
     * JvmField exposes patientId as a plain Java field, so the injector can assign it directly.
     */
    @JvmField
    @Autowired(name = "KEY_ID")
    var patientId: String? = null

    /**
     * Starts at the current month; the arrows shift it in place.
     */
    private val month: Calendar = Calendar.getInstance()
    private val adapter by lazy { RecordAdapter() }
    lateinit var refreshManager: RefreshListView

    /**
     * The view model is created before the base onCreate, so it exists for any setup that runs
     * there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(ReportViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setDarkToolbarTitle("运动记录")
        refreshManager = RefreshListView(viewBinding.root).apply {
            setRefreshEnabled(true)
            setLoadMoreEnabled(true)
            showEmptyView("暂无记录", 0, "", null)
            setOnRefreshListener { loadMonth() }
            setOnLoadMoreListener { viewModel.loadMoreMotionRecords() }
        }
        viewBinding.includeRecyclerView.list.adapter = adapter
        viewBinding.ivUp.throttleClicks {
            // Calendar.add rolls the year, so going back from January shows December of the year
            // before.
            month.add(Calendar.MONTH, -1)
            loadMonth()
        }
        viewBinding.ivNext.throttleClicks {
            month.add(Calendar.MONTH, 1)
            loadMonth()
        }
    }

    override fun initListener() {
        viewModel.sportStaticsResult.observe(this) {
            if (isSuccessResult(it)) {
                val data = it.data
                viewBinding.tvDay.text = "运动天数：${data?.sportDaysCount ?: 0}天"
                viewBinding.tvCount.text = "运动次数：${data?.sportTimes ?: 0}次"
                viewBinding.calendarView.setMarkedDays(data?.sportDaysList)
            } else {
                handleResult(it)
            }
        }
        viewModel.sportRecordListResult.observe(this) {
            if (isSuccessResult(it)) {
                // A missing page number counts as 0, so such an answer replaces the list like a
                // first page.
                if ((it.data?.page ?: 0) > 1) {
                    refreshManager.appendData(adapter, it.data?.entries)
                } else {
                    refreshManager.setData(adapter, it.data?.entries)
                }
                // The next load-more asks for the page after this one.
                viewModel.motionDataListRq.page += 1
            } else {
                // A failed page leaves motionDataListRq.page unchanged, so the next load-more asks
                // for the same page again.
                refreshManager.finishLoading()
                handleResult(it)
            }
        }
    }

    override fun initData() {
        loadMonth()
    }

    /** The shown month's calendar, statistics and first page of records. */
    private fun loadMonth() {
        val year = month.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so January (0) becomes 1 here, in the label and in the
        // query.
        val monthOfYear = month.get(Calendar.MONTH) + 1
        // Locale.US keeps ASCII digits in the query. %02d pads month 3 to "03", and %04d pads the
        // year to four digits.
        val queryMonth = String.format(Locale.US, "%04d-%02d", year, monthOfYear)
        viewBinding.tvDate.text = "${year}年${monthOfYear}月"
        viewBinding.calendarView.setMonth(year, monthOfYear)
        // A null patientId is sent as an empty string.
        viewModel.requestSportStatics(queryMonth, patientId ?: "")
        // The query date and patient are set on the shared request before refreshMotionRecords,
        // which takes no arguments of its own.
        viewModel.motionDataListRq.queryDate = queryMonth
        viewModel.motionDataListRq.patientId = patientId ?: ""
        viewModel.refreshMotionRecords()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityReportMotionDataBinding {
        return ActivityReportMotionDataBinding.inflate(inflater)
    }
}
