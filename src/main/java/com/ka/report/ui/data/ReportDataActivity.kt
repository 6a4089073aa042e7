/*
 * Lists a patient's data indexes. initView hands the patient id to the view model and attaches the
 * list. initData requests the index list, and its observer fills the adapter. A true event on the
 * refresh-data bus, which the upload screen posts after a file is added, requests the list again.
 */
package com.ka.report.ui.data

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.report.databinding.ActivityReportDataBinding
import com.ka.report.ui.ReportViewModel

/**
 * The data indexes of a patient (KEY_INFO; empty: the signed-in patient), each with its latest
 * value or file status; a row opens the index's values or files.
 */
@Route(path = "/report/data")
class ReportDataActivity : IBaseViewBindingActivity<ReportViewModel, ActivityReportDataBinding>() {

    @JvmField
    @Autowired(name = "KEY_INFO")
    var patientId: String? = null

    /**
     * The id is read once, when the adapter is first used in initView; a later change to patientId
     * does not reach it.
     */
    private val adapter by lazy { ReportDataAdapter(patientId ?: "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(ReportViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setDarkToolbarTitle("我的数据")
        viewModel.patientIdLiveData.value = patientId ?: ""
        viewBinding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        // A value or file added on a detail screen changes the latest value shown here.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_REFRESH_DATA_PAGE, Boolean::class.java).observe(this) {
            // A false event is ignored.
            if (it) {
                viewModel.requestDataIndexList()
            }
        }
        viewModel.dataIndexListResult.observe(this) {
            if (isSuccessResult(it)) {
                // A successful answer replaces the whole list.
                adapter.setList(it.data)
            } else {
                handleResult(it)
            }
        }
    }

    override fun initData() {
        viewModel.requestDataIndexList()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityReportDataBinding {
        return ActivityReportDataBinding.inflate(inflater)
    }
}
