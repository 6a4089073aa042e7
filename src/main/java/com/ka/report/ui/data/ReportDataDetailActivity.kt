/*
 * Shows the history of one data indicator as a paged list and a broken-line trend chart, and lets
 * patients submit a new value. Route extras are copied into ReportViewModel LiveData in initView
 * before anything reads them; the list, submit button and chart axes are then configured from that
 * entity. initData loads the first page, and the list observer appends later pages or replaces
 * page one and redraws the chart, advancing dataListRq.page after each success. A successful
 * submission resets paging to page 1, reloads, and posts a refresh event on LiveEventBus.
 */
package com.ka.report.ui.data

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.executor.chart.base.component.ChartTitle
import app.executor.chart.base.component.axis.Axis
import app.executor.chart.base.component.axis.VerticalAxis
import app.executor.chart.base.data.ChartData
import app.executor.chart.base.data.LineData
import app.executor.chart.base.data.style.ChartConfig
import app.executor.chart.base.data.style.LineStyle
import app.executor.chart.base.provider.point.style.PointStyle
import app.executor.chart.base.provider.point.style.ShapeStyle
import app.executor.util.JsonUtils
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import cn.braretro.widget.chart.core.LineChart
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.widget.InputUnitDialogFragment
import com.ka.report.R
import com.ka.report.databinding.ActivityReportDataDetailBinding
import com.ka.report.entity.DataEntity
import com.ka.report.entity.DataRecordEntity
import com.ka.report.ui.ReportViewModel
import app.ui.refresh.RefreshListView
import java.text.DecimalFormat

@Route(path = "/report/data/detail")
class ReportDataDetailActivity : IBaseViewBindingActivity<ReportViewModel, ActivityReportDataDetailBinding>() {
    /**
     * Route extra holding a DataEntity as JSON; initView parses it into dataEntityLiveData, which
     * every other step reads.
     */
    @Autowired(name = "KEY_DATA")
    @JvmField
    var keyData: String? = ""

    /**
     * Patient id extra; initView stores it in patientIdLiveData, using an empty string when it is
     * null.
     */
    @Autowired(name = "KEY_ID")
    @JvmField
    var keyId: String? = null
    /**
     * Assigned in initView; since it is lateinit, any use before that, such as a list result,
     * would throw.
     */
    lateinit var refreshManager: RefreshListView

    /**
     * The view model is initialised before super.onCreate, so it already exists while the base
     * activity's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(ReportViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    /**
     * Lazy, so the unit is read on first use, when initView attaches the adapter after keyData has
     * been parsed; any earlier access would lock in an empty unit.
     */
    private val adapter by lazy { ReportDataDetailAdapter(viewModel.dataEntityLiveData.value?.unit?:"") }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        keyData?.let {
            viewModel.dataEntityLiveData.value = JsonUtils.fromJson(it, DataEntity::class.java)
        }
        viewModel.patientIdLiveData.value = keyId ?: ""
        setDarkToolbarTitle(viewModel.dataEntityLiveData.value?.name ?: "数据指标")
        refreshManager = RefreshListView(viewBinding.root)
        // Pull-to-refresh is off and load-more on; each load-more fetches the next page through
        // loadData.
        refreshManager.apply {
            setRefreshEnabled(false)
            setLoadMoreEnabled(true)
            showEmptyView("暂无记录", 0, "", null)
            setOnLoadMoreListener {
                loadData()
            }
        }
        viewBinding.tvTitleSec.text = "${viewModel.dataEntityLiveData.value?.name}趋势图"
        viewBinding.includeRecyclerView.list.adapter = adapter
        viewBinding.tvNoData.setVisibleOrGone(false)
        viewBinding.btnSub.setVisibleOrGone(BaseKAApplication.getInstance().isPatient())
        viewBinding.btnSub.throttleClicks {
            val dataEntity = viewModel.dataEntityLiveData.value
            // Per the existing comments, index 1 is the maximum and index 0 the minimum: leftValue
            // [60.0, 120.0] gives min 60.0 and max 120.0, and a missing entity, list or index
            // falls back to 0.0.
            val maxValue = dataEntity?.leftValue?.getOrNull(1) ?: 0.0 //最大值
            val minValue = dataEntity?.leftValue?.getOrNull(0) ?: 0.0 //最小值
            val decimalNumber = dataEntity?.tableStep?.decimalNum
            InputUnitDialogFragment.newInstance(unit = dataEntity?.unitText, maxValue = maxValue, minValue = minValue, decimalNum = decimalNumber ?: 0).apply {
                // Blank input only shows a toast; other input is submitted, and its result arrives
                // through dataIndexNumAddResult.
                setOnConfirmListener { _, _, content ->
                    if (content.isBlank()) {
                        showToast("请输入正确的值")
                    } else {
                        viewModel.submitDataIndexValue(content)
                    }
                }
            }.show(supportFragmentManager)
        }
        initChartView()
    }


    private fun initChartView() {
        ChartConfig.setTextSize(this, 12)
        ChartConfig.setTextColor(ContextCompat.getColor(this, R.color.text_gray_))
        viewBinding.lineChart.getMatrixHelper().setScale(0.8f)
        viewBinding.lineChart.setZoom(false)

        val decimalNum = viewModel.dataEntityLiveData.value?.tableStep?.decimalNum
        // decimalNum 1 formats 36.57 as "36.6", 2 as "36.57", and any other value, including null,
        // as "37".
        when (decimalNum) {
            //小数点位数
            1 -> {
                viewBinding.lineChart.setDecimal(DecimalFormat("0.0"))
            }
            2 -> {
                viewBinding.lineChart.setDecimal(DecimalFormat("0.00"))
            }
            else -> {
                viewBinding.lineChart.setDecimal(DecimalFormat("0"))
            }
        }
        viewBinding.lineChart.setLineModel(LineChart.LINE_MODEL_BROKEN)
        viewBinding.lineChart.setFirstAnim(false)
        viewBinding.lineChart.setAnimDuration(1000)
        viewBinding.lineChart.provider.setXEnabled(false)
        viewBinding.lineChart.provider.setYEnabled(false)
        viewBinding.lineChart.setShowChartName(false)
        viewBinding.lineChart.getChartTitle().setDirection(ChartTitle.TOP)
        viewBinding.lineChart.getHorizontalAxis().setLabelRotation(-45)
        viewBinding.lineChart.getLegend().isDisplay = false
        val pointStyle = PointStyle()
        pointStyle.getStyle().setSize(this, 5)
        pointStyle.getStyle().setShape(ShapeStyle.CIRCLE)
        pointStyle.getStyle().setColor(ContextCompat.getColor(this, R.color.text_orange))

        viewBinding.lineChart.provider.setPointStyle(pointStyle)
        val verticalAxis: VerticalAxis = viewBinding.lineChart.getLeftVerticalAxis()
        val axisStyle = verticalAxis.axisLine.createStyle(this, 1)
        axisStyle.setColor(ContextCompat.getColor(this, R.color.color_E5E5E5))

        val gridStyle = verticalAxis.gridLine.createStyle(this, 1)
        gridStyle.setColor(ContextCompat.getColor(this, R.color.white))

        verticalAxis.setShowAxis(true)
        verticalAxis.setShowGrid(true)
        verticalAxis.setAxisDirection(Axis.LEFT)
        // Axis bounds are set only when tableStep exists, and then leftValue and leftNormalValue
        // must each hold at least two entries, with the minimum at index 0 and the maximum at
        // index 1.
        viewModel.dataEntityLiveData.value?.takeIf { it.tableStep != null }?.apply {
            verticalAxis.maxValue = leftValue[1]
            verticalAxis.minValue = leftValue[0]
            verticalAxis.normalMaxValue = leftNormalValue[1]
            verticalAxis.normalMinValue = leftNormalValue[0]
        }

        val horizontalAxis = viewBinding.lineChart.horizontalAxis
        val horizontalGridStyle = horizontalAxis.gridLine.createStyle(this, 1)
        horizontalGridStyle.setColor(ContextCompat.getColor(this, R.color.color_E5E5E5))
        horizontalAxis.setAxisDirection(Axis.BOTTOM)
        horizontalAxis.setShowGrid(false)
    }

    /**
     * Derives x labels and y values from the entity's helpers; a null list is treated as empty,
     * and if there is no entity both are null.
     */
    private fun updateChart(dataList: MutableList<DataRecordEntity>?) {
        val dataEntity = viewModel.dataEntityLiveData.value
        val chartXDataList: MutableList<String>? = dataEntity?.getBottomValue(dataList.orEmpty())
        val lineDataList: MutableList<LineData> = ArrayList()

        val chartValues = dataEntity?.getContentDataValue(dataList.orEmpty())

        val pointStyle = PointStyle().apply {
            style.setSize(this@ReportDataDetailActivity, 5)
            style.setShape(ShapeStyle.CIRCLE)
            style.setColor(ContextCompat.getColor(this@ReportDataDetailActivity, R.color.text_green))
        }
        val lineStyle = LineStyle(this, 1.0f, Color.parseColor("#B5D5C6"))
        val lineData = LineData("Line ", "", Axis.LEFT, Color.parseColor("#B5D5C6"), chartValues).apply {
            setPointStyle(pointStyle)
            setLineStyle(lineStyle)
        }

        // The series is added only when there are x labels, so an empty history yields a chart
        // with no line.
        if (!chartXDataList.isNullOrEmpty()) {
            lineDataList.add(lineData)
        }

        val chartData: ChartData<String, LineData> = ChartData("Line chart", chartXDataList, lineDataList)
        viewBinding.lineChart.setChartData(chartData)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityReportDataDetailBinding {
        return ActivityReportDataDetailBinding.inflate(inflater)
    }

    override fun initData() {
        setLoadingVisible(true)
        loadData()
    }

    /**
     * No page is passed here; paging state lives in viewModel.dataListRq, which the observers
     * advance or reset.
     */
    fun loadData() {
        viewModel.requestDataIndexNumList()
    }

    override fun initListener() {
        viewModel.dataIndexNumListResult.observe(this) {
            if (isSuccessResult(it)) {
                // A response with page above 1 appends its entries if they are present. Page 1, or
                // a missing page (defaulting to 0), replaces the list and redraws the chart from
                // the adapter's data, so rows added by later pages never reach the chart.
                if ((it.data?.page ?: 0) > 1) {
                    if (it.data?.entries != null) {
                        refreshManager.appendData(adapter, it.data?.entries)
                    }
                } else {
                    refreshManager.setData(adapter, it.data?.entries)
                    updateChart(adapter.data)
                }
                // Advances after every success, even when no entries came back, so the next
                // load-more requests the following page.
                viewModel.dataListRq.page += 1
            } else {
                // On failure the page stays unchanged, so the next load-more retries the same
                // page.
                handleResult(it)
            }
        }
        viewModel.dataIndexNumAddResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                // Paging must be reset before loadData so that the reload takes the page-one
                // branch and redraws the chart including the new value; the bus event then signals
                // true to other data pages.
                viewModel.dataListRq.page = 1
                loadData()
                LiveEventBus.get(LiveEventBusKey.EVENT_KEY_REFRESH_DATA_PAGE, Boolean::class.java).post(true)
            } else {
                handleResult(it)
            }
        }
    }

}
