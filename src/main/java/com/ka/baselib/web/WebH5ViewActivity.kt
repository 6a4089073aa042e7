/*
 * Shows a web page or an HTML string passed in by intent extras, with a toolbar title taken from
 * the page and an optional agree button. Callers start it through the companion jumpToWeb helpers,
 * which write the type and data under keys that readIntentExtras later reads back. initView runs
 * the steps in a fixed order: read extras, set the initial title, configure the WebView and its
 * clients, then load the content. The chrome client keeps the title and progress bar in step with
 * the page, and the view client keeps navigation on the opened site while sending other links to
 * the system.
 */
package com.ka.baselib.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.executor.util.LogUtils
import app.web.bridge.WebBridge
import app.executor.util.clicks
import cn.braretro.base.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.databinding.ActivityWebViewBinding
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.ext.LiveEventBusKey

class WebH5ViewActivity : IBaseViewBindingActivity<BaseViewModel, ActivityWebViewBinding>() {

    /**
     * Title passed by the caller; it is shown first, and again whenever the page reports the
     * literal title matched in onReceivedTitle.
     */
    private var shareTitle: String? = null
    private var shareBtnVisible: Boolean = false
    /**
     * Set from the btn_visible extra, which only jumpToWebShowBtn writes; it makes the agree
     * button visible.
     */
    private var btnVisible: Boolean = false
    /**
     * Picks how webData is treated: as an address to load or as raw HTML; any other value loads
     * nothing.
     */
    private var webType = BannerJumpType.URL
    private var webData = ""

    /**
     * Copies extras into fields; a missing type or data extra becomes an empty string, and then
     * the screen shows a message and finishes. jumpToWeb stores null data as an empty string, so
     * it lands in that same case.
     */
    private fun readIntentExtras() {
        shareTitle = intent?.getStringExtra("share_title")
        webType = intent?.getStringExtra(EXTRA_WEB_TYPE_KEY) ?: ""
        webData = intent?.getStringExtra(EXTRA_WEB_DATA_KEY) ?: ""
        shareBtnVisible = intent.getBooleanExtra("share_btn_visible", false)
        btnVisible = intent.getBooleanExtra("btn_visible", false)
        if (webType.isEmpty() || webData.isEmpty()) {
            LogUtils.show(this@WebH5ViewActivity, "无效的页面数据")
            finish()
        }
        //如果是隐私政策就显示同意按钮
        viewBinding.submitText.visibility = if (btnVisible) View.VISIBLE else View.GONE
        subscribeTo(viewBinding.submitText.clicks(), ::onAgreeProtocolClicked)
    }

    /**
     * Sends an empty string on the agree-protocol key so observers of that key are notified, then
     * closes this screen.
     */
    private fun onAgreeProtocolClicked(unit: Unit) {
        LiveEventBus.get<Any>(LiveEventBusKey.EVENT_KEY_AGREE_PROTOCOL).broadcast("")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after the activity's own teardown, so the page and its bridge go
        // away together with the screen.
        viewBinding.webView.destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSetting = viewBinding.webView.settings
        webSetting.javaScriptEnabled = true
        //允许 js 开启新的窗口
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        //不允许访问文件
        webSetting.allowFileAccess = false
        //开启缓存
        webSetting.setAppCacheEnabled(true)
        //允许 js 开启新的窗口
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.domStorageEnabled = true
        //缩放
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setGeolocationEnabled(true)
        //关闭webview默认的缩放,也不显示缩放按钮
        webSetting.setBuiltInZoomControls(false)
        //优先加载可视页面
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH)
        if (BannerJumpType.isTypeH5(webType)) {
            // For HTML content, text is scaled by screen density: a density of 2.75 gives textZoom
            // 275, so text renders at 275% of its normal size.
            webSetting.textZoom = (getDensity() * 100).toInt()
        }
        //滚动条
        viewBinding.webView.isHorizontalScrollBarEnabled = false
        viewBinding.webView.setVerticalScrollbarOverlay(true)
        viewBinding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                // An exact match on this literal keeps the caller's title instead of the page's.
                if ("ainstsporth5" == title) {
                    setDarkToolbarTitle(shareTitle)
                } else {
                    if (!TextUtils.isEmpty(title)) {
                        // Titles over ten characters are cut, so a 14-character title shows its
                        // first 10 characters plus an ellipsis; an empty title leaves the current
                        // one in place.
                        if (title.length > 10) {
                            val secondTitle: String = title.substring(0, 10)
                            setDarkToolbarTitle(secondTitle + "...")
                        } else {
                            setDarkToolbarTitle(title)
                        }
                    }
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Mirrors loading progress, from 0 to 100, onto the bar that onPageStarted shows
                // and onPageFinished hides.
                viewBinding.progressBar.progress = newProgress
            }

        }
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only the opened page's own site stays in this view, which holds the native bridge;
                // app links and other sites go to the system, and a link nothing handles is dropped.
                if (url.contains("scheme:") || Uri.parse(url).host != Uri.parse(view.url ?: "").host) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        LogUtils.show(this@WebH5ViewActivity, "无法打开该链接")
                    }
                    return true
                }
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                viewBinding.progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                viewBinding.progressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling aborts any load whose certificate check fails, so such pages never
                // render and the user is not offered a way to continue.
                handler?.cancel()
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Shows a short load-failure message for each error this callback reports, then
                // lets the base class handle it.
                LogUtils.show(this@WebH5ViewActivity, "加载失败")
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
        // Exposes a WebBridge to page scripts as window.android, so JavaScript in the loaded page
        // can call its annotated methods.
        viewBinding.webView.addJavascriptInterface(WebBridge(activity), "android")
    }

    private fun loadContent() {
        if (BannerJumpType.isTypeUrl(webType)) {
            // The URL type treats webData as an address to load.
            viewBinding.webView.loadUrl(webData)
        } else if (BannerJumpType.isTypeH5(webType)) {
            // The H5 type renders webData as an HTML string with no base URL, so relative links in
            // that HTML have nothing to resolve against.
            viewBinding.webView.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null)
        }
    }

    /**
     * Reads the density of the default display; for example, 3.0 on a screen with three pixels per
     * density-independent pixel.
     */
    private fun getDensity(): Float {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.density
    }

    /**
     * Back first steps through the WebView's history and leaves the screen only when there is no
     * page to return to.
     */
    override fun onBackPressed() {
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here: initWebView and loadContent both read webType and webData, so the extras
     * must be read first. The title taken from the extras stays only until the page reports its
     * own.
     */
    override fun initView() {
        readIntentExtras()
        setDarkToolbarTitle(shareTitle)
        initWebView()
        loadContent()
    }

    override fun initData() = Unit

    override fun initListener() = Unit

    override fun inflateBinding(inflater: LayoutInflater): ActivityWebViewBinding =
        ActivityWebViewBinding.inflate(inflater)

    companion object {
        // The class name doubles as the type key, and the data key derives from it as
        // WebH5ViewActivity_data; the other extras use literal keys shared with readIntentExtras.
        private const val EXTRA_WEB_TYPE_KEY = "WebH5ViewActivity"

        private const val EXTRA_WEB_DATA_KEY = "${EXTRA_WEB_TYPE_KEY}_data"

        /**
         * 只有类型和地址的情况
         */
        @JvmStatic
        fun jumpToWeb(activity: Activity, data: String?, type: String = BannerJumpType.URL) {
            // Null data is stored as an empty string, which the opened screen rejects before
            // closing.
            val intent = Intent(activity, WebH5ViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_TYPE_KEY, type)
            intent.putExtra(EXTRA_WEB_DATA_KEY, data ?: "")
            activity.startActivity(intent)
        }

        /**
         * 类型和地址和标题
         */
        @JvmStatic
        fun jumpToWeb(activity: Activity, data: String?, title: String? = "", type: String = BannerJumpType.URL) {
            // Also stores share_title, which becomes the first toolbar title.
            val intent = Intent(activity, WebH5ViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_TYPE_KEY, type)
            intent.putExtra(EXTRA_WEB_DATA_KEY, data ?: "")
            intent.putExtra("share_title", title);
            activity.startActivity(intent)
        }

        /**
         * 类型和地址和标题和是否显示分享按钮
         */
        @JvmStatic
        fun jumpToWeb(activity: Activity, type: String, data: String?, title: String?, shareVisible: Boolean) {
            // Also stores share_btn_visible, which readIntentExtras copies into shareBtnVisible.
            val intent = Intent(activity, WebH5ViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_TYPE_KEY, type)
            intent.putExtra(EXTRA_WEB_DATA_KEY, data ?: "")
            intent.putExtra("share_btn_visible", shareVisible);
            intent.putExtra("share_title", title);
            activity.startActivity(intent)
        }

        /**
         * 类型和地址和是否显示分享按钮
         */
        @JvmStatic
        fun jumpToWeb(activity: Activity, type: String, data: String?, shareVisible: Boolean) {
            val intent = Intent(activity, WebH5ViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_TYPE_KEY, type)
            intent.putExtra(EXTRA_WEB_DATA_KEY, data ?: "")
            intent.putExtra("share_btn_visible", shareVisible)
            activity.startActivity(intent)
        }

        /**
         * 类型和地址和标题，并显示同意按钮
         */
        @JvmStatic
        fun jumpToWebShowBtn(activity: Activity, type: String, data: String?, title: String?) {
            // Setting btn_visible to true is what makes the agree button appear; clicking it sends
            // the agree event and closes the screen.
            val intent = Intent(activity, WebH5ViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_TYPE_KEY, type)
            intent.putExtra(EXTRA_WEB_DATA_KEY, data ?: "")
            intent.putExtra("share_title", title)
            intent.putExtra("btn_visible", true)
            activity.startActivity(intent)
        }
    }
}
