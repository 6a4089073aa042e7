package com.ka.baselib.arouter.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The report module's provider, found through ARouter by this interface.
 */
interface ReportService : IProvider
