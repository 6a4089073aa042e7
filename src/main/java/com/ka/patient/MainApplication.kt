/*
 * Sets up the patient app's process. Its initializer registers default SmartRefreshLayout header
 * and footer factories tinted with the green text colour. onCreate sets appType to 0, and
 * isPatient returns true. initSdk starts JPush and Bugly crash reporting only after the user's
 * protocol acceptance is recorded in UserCache.
 */
package com.ka.patient

import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.entity.UserCache
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import com.tencent.bugly.crashreport.CrashReport

/**
 * @packageName com.ka.patient
 */
class MainApplication : BaseKAApplication() {

    /**
     * The factories are registered when the Application is constructed, so they are in place
     * before any refresh layout asks for a default header or footer.
     */
    init {
        //设置Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(false)
            MaterialHeader(context)
                .setProgressBackgroundColorSchemeResource(R.color.text_green)
                .setColorSchemeResources(R.color.white, R.color.white, R.color.white)
        }
        //设置Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setEnableFooterTranslationContent(false)
            BallPulseFooter(context).setNormalColor(ContextCompat.getColor(context, R.color.text_green))
                .setAnimatingColor(ContextCompat.getColor(context, R.color.text_green))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned after super.onCreate(), so anything the base onCreate reads from
        // appType still sees its earlier value.
        appType = 0
    }

    override fun initSdk() {
        // If acceptance is not recorded, this call starts neither JPush nor Bugly.
        if (UserCache.getAcceptProtocolStatus()) {
            // JPush logs in debuggable builds, as the router does.
            JPushInterface.setDebugMode(isDebuggable(this))
            JPushInterface.init(this)
            ///改成false上架
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        }
    }

    override fun isPatient(): Boolean {
        return true
    }
}
