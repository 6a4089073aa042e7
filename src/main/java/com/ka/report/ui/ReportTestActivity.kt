/*
 * Test-report screen reached through the ARouter path /report/data/test. It uses ReportViewModel
 * and the ActivityReportTestBinding layout, and sets up the three row views through the base
 * class's initView step. Its initData step starts the data-index menu request.
 */
package com.ka.report.ui

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.throttleClicks
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.report.databinding.ActivityReportTestBinding

@Route(path = "/report/data/test")
class ReportTestActivity : IBaseViewBindingActivity<ReportViewModel, ActivityReportTestBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created before super.onCreate so it already exists when the base
        // onCreate runs.
        initViewModel(ReportViewModel::class.java)
        super.onCreate(savedInstanceState)
        setDarkToolbarTitle("测试报告")
    }

    override fun initView() {
        viewBinding.llOne.throttleClicks {
        }
        viewBinding.llTwo.throttleClicks {
        }
        viewBinding.llThree.throttleClicks {
        }

    }

    override fun initData() {
        // This posts patientIdLiveData's value, or "" when it is unset, which fires
        // dataIndexListResult.
        viewModel.requestDataIndexList()


    }

    override fun initListener() {
    }


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityReportTestBinding = ActivityReportTestBinding.inflate(layoutInflater)

}
