/*
 * Shows a paged list of the data index files for one data entry, with pull-to-refresh and
 * load-more handled by ReportViewModel. initView parses the KEY_INFO JSON into dataEntityLiveData,
 * whose name becomes the toolbar title, stores KEY_ID as the patient id and wires the list;
 * initData then starts the first refresh. Each result on dataIndexFileListResult either replaces
 * or extends the list, and dataListRq.page is advanced after every success. An event-bus signal
 * reloads the list, and the submit button opens file upload with the same info JSON.
 */
package com.ka.report.ui.data

import android.os.Bundle
import android.view.LayoutInflater
import app.router.RouteNavigator
import app.ui.refresh.RefreshListView
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import app.executor.util.JsonUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.report.databinding.ActivityReportDataFileBinding
import com.ka.report.entity.DataEntity
import com.ka.report.ui.ReportViewModel

@Route(path = "/report/data/check")
class ReportDataFileActivity : IBaseViewBindingActivity<ReportViewModel, ActivityReportDataFileBinding>() {

    @JvmField
    @Autowired(name = "KEY_INFO")
    var info: String? = null

    @JvmField
    @Autowired(name = "KEY_ID")
    var id: String? = null

    /**
     * The adapter is seeded with whatever dataEntityLiveData holds when it is first read, so that
     * first read must come after initView parses info.
     */
    val adapter: HeartCheckAdapter by lazy {
        HeartCheckAdapter(mViewModel.dataEntityLiveData.value)
    }

    lateinit var refreshManager: RefreshListView

    /**
     * Creates mViewModel before super.onCreate, so it is ready for any base-class setup that uses
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(ReportViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        info?.let {
            mViewModel.dataEntityLiveData.value = JsonUtils.fromJson(it, DataEntity::class.java)
        }
        // A missing KEY_ID is stored as an empty string, never null.
        mViewModel.patientIdLiveData.value = id ?: ""
        val btnSub = viewBinding.btnSub
        // The submit button is shown only when the application reports a patient user.
        btnSub.setVisibleOrGone(BaseKAApplication.getInstance().isPatient())

        refreshManager = RefreshListView(viewBinding.root).apply {
            setRefreshEnabled(true)
            setLoadMoreEnabled(true)
            showEmptyView("暂无记录", 0, "", null)
            setOnRefreshListener {
                mViewModel.refreshDataIndexFileList()
            }
            setOnLoadMoreListener {
                mViewModel.loadMoreDataIndexFileList()
            }
        }

        viewBinding.includeRecyclerView.list.adapter = adapter
        btnSub.throttleClicks {
            RouteNavigator.navigateToFileUpload(it.context, info ?: "")
        }
    }

    override fun initData() {
        setLoadingVisible(true)
        mViewModel.refreshDataIndexFileList()
    }

    /**
     * Any true value posted on the refresh-data-page event reloads the list from the first page;
     * false is ignored.
     */
    override fun initListener() {
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_REFRESH_DATA_PAGE, Boolean::class.java).observe(this) {
            if (it) {
                mViewModel.refreshDataIndexFileList()
            }
        }
        mViewModel.dataEntityLiveData.observe(this) { entity ->
            setDarkToolbarTitle(entity.name)
        }
        mViewModel.dataIndexFileListResult.observe(this) { result ->
            if (isSuccessResult(result)) {
                // The elvis binds before the comparison, so a null page counts as 0: page 2
                // appends, while page 1 or null replaces the list.
                if (result.data?.page ?: 0 > 1) {
                    result.data?.let {
                        if (it.entries != null) {
                            refreshManager.appendData(adapter, it.entries)
                        }
                    }
                } else {
                    refreshManager.setData(adapter, result.data?.entries)
                }
                // The request page advances after every success, including a replacing load, so
                // the next load-more asks for the following page.
                ++mViewModel.dataListRq.page
            } else {
                handleResult(result)
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityReportDataFileBinding {
        return ActivityReportDataFileBinding.inflate(layoutInflater)
    }
}
