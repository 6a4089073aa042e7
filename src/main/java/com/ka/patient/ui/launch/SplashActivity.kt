/*
 * Decides where the app goes at launch. initData starts the config and version requests. The
 * config result, or a failure when a config is already cached, shows the protocol dialog unless it
 * was accepted before, and then checkVersion either starts an update or calls navigateNext.
 * navigateNext opens login or the main screen, or, when registration is unfinished, fetches the
 * user and lets StepNavigator pick the screen for its step. Routes that leave the splash call
 * finishAffinity so it is removed from the task.
 */
package com.ka.patient.ui.launch

import app.executor.result.isSuccess
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import app.executor.util.DensityUtils
import app.executor.util.LogUtils
import app.navigation2.StepNavigator
import app.router.RouteNavigator
import com.azhon.appupdate.listener.OnDownloadListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.VersionEntity
import com.ka.baselib.ext.UpdateManager
import com.ka.baselib.widget.ProtocolDialogFragment
import com.ka.patient.R
import com.ka.patient.databinding.ActivitySplashBinding
import java.io.File

class SplashActivity : IBaseViewBindingActivity<LaunchViewModel,ActivitySplashBinding>() {

    override fun shouldInitImmersionBar(): Boolean = true

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in effect when the window content is created.
        setTheme(R.style.SplashTheme1)
        initViewModel(LaunchViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {

    }

    override fun initData() {
        // Only the config result drives the flow; the version result is read later, when
        // checkVersion runs.
        viewModel.getAppConfig()
        viewModel.fetchVersion()

    }

    override fun initListener() {
        // On success the config is cached and the flow continues. On error the flow continues only
        // if an earlier config is cached, and the error is still reported. Otherwise the error is
        // only reported and the splash goes no further.
        viewModel.configAndUpdate.observe(this){
            if (it.isSuccess()) {
                UserCache.cacheAppConfig(it.data)
                showProtocolOrCheck()
            }else if (it.isError && UserCache.getCacheAppConfig() != null){
                // fall back to the cached config when the request fails
                showProtocolOrCheck()
                handleResult(it)
            }else{
                handleResult(it)
            }
        }

        // Reached only when the user is logged in but registration is incomplete. The user's step
        // chooses the next screen, with the same cached fallback on error.
        viewModel.userInfo.observe(this){
            if (it.isSuccess()){
                UserCache.saveUserInfo(it.data)
                it.data?.let { user -> StepNavigator.navigateForPatient(baseContext,user.step) }
                ActivityCompat.finishAffinity(this)
            }else if (it.isError && UserCache.getUserInfo() != null){
                // fall back to the cached user when the request fails
                UserCache.getUserInfo()?.let { user -> StepNavigator.navigateForPatient(baseContext, user.step) }
                ActivityCompat.finishAffinity(this)
                handleResult(it)
            }else{
                handleResult(it)
            }
        }
    }

    fun navigateNext(){
        // A logged-out user goes to login, and a logged-in user with registration complete goes to
        // the main screen. Otherwise the user is fetched, and routing continues in the userInfo
        // observer.
        if (UserCache.isLogin()) {
            if (UserCache.isRegsCompleted()){
                RouteNavigator.navigateToPatientMain(this)
                ActivityCompat.finishAffinity(this)
            }else{
                viewModel.fetchUserInfo()
            }
        } else {
            RouteNavigator.navigateToLogin(this)
            ActivityCompat.finishAffinity(this)
        }
    }

    fun showProtocolOrCheck(){
        if (UserCache.getAcceptProtocolStatus()){
            checkVersion()
        }else{
            // Declining closes the task. Accepting saves the status, so later launches skip this
            // dialog, and only then calls initSdk before the version check.
            ProtocolDialogFragment.newInstance().setItemClickListener(object : ProtocolDialogFragment.OnItemClickListener{
                override fun onLeftClick(btn: View) {
                    ActivityCompat.finishAffinity(activity)
                }
                override fun onRightClick(btn: View) {
                    UserCache.saveAcceptProtocolStatus()
                    BaseKAApplication.getInstance().initSdk()
                    checkVersion()
                }
            }).show(supportFragmentManager)
        }
    }
    fun checkVersion(){
        // An update starts only for a successful version result whose latestVersionCode exceeds
        // the installed code, e.g. 12 against 11. A result of 11 against 11, or a failed result,
        // goes straight to navigateNext.
        if (viewModel.versionEntity.isSuccess() && viewModel.versionEntity?.data?.let { it.latestVersionCode > DensityUtils.versionCode(this) } == true) {
            startUpdate(viewModel.versionEntity?.data)
        } else {
            navigateNext()
        }
    }

    fun startUpdate(version: VersionEntity?){
        UpdateManager.getInstance().updateVersion(this,version,object :
            OnDownloadListener{
            override fun start() {

            }
            override fun downloading(max: Int, progress: Int) {

            }

            override fun done(apk: File?) {

            }

            // In this listener, a cancel or a download error moves on only when forceUpGrade is 1,
            // and does nothing here for any other value.
            override fun cancel() {
                if (version?.forceUpGrade == 1) {
                    navigateNext()
                }
            }
            override fun error(e: Exception?) {
                LogUtils.show("下载失败")
                if (version?.forceUpGrade == 1) {
                    navigateNext()
                }
            }

        }){ result ->
            // forceUpGrade 2 continues; forceUpGrade 1 closes when the update is declined
            if (version?.forceUpGrade == 2){
                navigateNext()
            }else if (version?.forceUpGrade == 1 && result == false){
                finish()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashBinding  = ActivitySplashBinding.inflate(inflater)
}
