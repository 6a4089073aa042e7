/*
 * Gives ARouter a ReportService to build for the report module; its init runs when that provider
 * is created and sets nothing up.
 */
package com.ka.report.component

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.arouter.service.ReportService

/**
 * Registered by the Providers table under ReportService; it lends nothing yet.
 */
@Route(path = "/report/service")
class ReportServiceImpl : ReportService {

    override fun init(context: Context?) {
    }
}
