/*
 * Sets up process-wide libraries at startup and leaves SDK setup to subclasses through initSdk,
 * which onCreate calls last. The instance is kept in the companion for getInstance. Stetho
 * inspection turns on when ConfigFlags.DEBUG is set, while router logging follows the APK's
 * debuggable flag. initFloatWindow adds a floating icon that reports clicks and visibility through
 * RxJava consumers.
 */
package com.ka.baselib

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Typeface
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView

import androidx.multidex.MultiDex

import app.executor.debug.DebugMode

import app.config.ConfigFlags

import cn.braretro.base.BaseApplication

import com.alibaba.android.arouter.core.RouteTables
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.stetho.Stetho
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain
import com.facebook.stetho.rhino.JsRuntimeReplFactoryBuilder

import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.MoveType
import com.yhao.floatwindow.Screen

import io.reactivex.rxjava3.functions.Consumer

abstract class BaseKAApplication : BaseApplication() {
    var isNeedUpdate: Boolean = false
    open var appType: Int = 0
    var typeface: Typeface? = null
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        // Set before anything else runs, because getInstance and createStethoModules read it.
        application = this
        initRouter()
        typeface = Typeface.createFromAsset(assets, "fonts/BEBAS.TTF")
        DebugMode.enabled = ConfigFlags.DEBUG
        if (DebugMode.enabled) {
            Stetho.initializeWithDefaults(this)
            // Initializes again, with inspector modules from createStethoModules that add a
            // JavaScript runtime REPL.
            Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                    .enableWebKitInspector { createStethoModules() }.build()
            )
        }
        // Both timeouts are in milliseconds, so connecting and reading each give up after 15
        // seconds.
        val connectionCreator = FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration().readTimeout(15000).connectTimeout(15000))
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(connectionCreator).commit()
        registerActivityLifecycleCallbacks(ActivityTracker())
        // Runs last, so subclass setup finds the router, the downloader and the activity callbacks
        // already in place.
        initSdk()
    }

    fun initRouter() {
        if (isDebuggable(applicationContext)) {
            // 开启日志
            ARouter.openLog()
            // 打印日志的时候打印线程堆栈
            ARouter.openDebug()
        }
        RouteTables.load()
        ARouter.init(this)
    }

    private fun createStethoModules(): Iterable<ChromeDevtoolsDomain> {
        val builder = Stetho.DefaultInspectorModulesBuilder(application)
        builder.runtimeRepl(JsRuntimeReplFactoryBuilder(application).build())
        return builder.finish()
    }

    abstract fun isPatient(): Boolean


    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var application: BaseKAApplication

        @JvmStatic
        fun getInstance() = application

        //全局控制是否是debug模式还是release模式
        val isDebug: Boolean by lazy { ConfigFlags.DEBUG }
    }

    /**
     * Android calls onTerminate only in emulated processes, never on production devices, so this
     * router teardown does not normally run.
     */
    override fun onTerminate() {
        super.onTerminate()
        ARouter.getInstance().destroy()
    }

    abstract fun initSdk()
    /**
     * Checks the FLAG_DEBUGGABLE bit. A null context fails the !! and the catch turns that into
     * false.
     */
    fun isDebuggable(context: Context?): Boolean {
        var debuggable = false
        try {
            val appInfo = context!!.applicationInfo
            debuggable = (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) { /* Ignore */
        }
        return debuggable
    }

    /**
     * The icon is a square one fifth of the screen width wide, placed at 80% of the width and 30%
     * of the height. It moves with a 500 ms bounce and also shows on the desktop. Clicks go to
     * consumer, and show, hide and dismiss go to consumerOpen.
     */
    fun initFloatWindow(
        context: Context, tag: String, consumer: Consumer<View>,
        consumerOpen: Consumer<Boolean>?
    ) {
        val imageView = ImageView(context)
        imageView.setImageResource(R.mipmap.icon_count_plus_right)
        FloatWindow.with(applicationContext)
            .setTag(tag)
            .setView(imageView)
            .setWidth(Screen.width, 0.2f).setHeight(Screen.width, 0.2f)
            .setX(Screen.width, 0.8f)
            .setY(Screen.height, 0.3f)
            .setMoveType(MoveType.slide, 100, -100)
            .setMoveStyle(500L, BounceInterpolator())
            .setViewStateListener(FloatWindowStateListener(consumerOpen))
            .setDesktopShow(true)
            .build()
        imageView.setOnClickListener { view ->
            consumer.accept(view)
        }
    }
}
