/*
 * Shows the about screen: identity texts that depend on isPatient, version details, and an
 * optional update tip. It also wires four clickable entries. Three of them open web pages whose
 * URLs come from the cached app config. The fourth triggers a version check: a click calls
 * fetchVersion, the version LiveData delivers the result to onVersionResult, and promptUpdate
 * compares the latest version code with the installed one. The update dialog is left to
 * UpdateManager.
 */
package com.ka.user.ui.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.executor.result.ApiResult
import app.ui.setVisibleOrGone
import app.executor.util.DensityUtils
import app.executor.util.LogUtils
import app.executor.util.clicks
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.UserCache
import com.ka.baselib.entity.VersionEntity
import com.ka.baselib.ext.UpdateManager
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.user.R
import com.ka.user.databinding.ActivityAboutBinding
import com.ka.user.ui.UserViewModel

/**
 * 关于我们
 */
class AboutActivity : IBaseViewBindingActivity<UserViewModel, ActivityAboutBinding>() {

    companion object {
        fun start(cxt: Context) {
            val intent = Intent(cxt, AboutActivity::class.java)
            cxt.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(UserViewModel::class.java)
        setDarkToolbarTitle("关于我们")
        val isPatient = BaseKAApplication.application.isPatient()
        // Patients and the other role get different resource strings for the UDI text.
        val udi = if (isPatient) {
            R.string.text_about_udi_hz
        } else {
            R.string.text_about_udi_ys
        }
        viewBinding.tvUpi.text = getString(udi)
        val nameTag = if (isPatient) {
            "Sample-A10"
        } else {
            "Sample-A20"
        }
        val appName = if (isPatient) {
            "明远医务"
        } else {
            "明远复健"
        }
        // The text has four lines: the tag, the app name, a fixed "V1" release label, and the full
        // version built from versionName. For example, a versionName of 2.3.1 shows V2.3.1.
        viewBinding.tvVision.text = "$nameTag\n$appName\n发布版本：V1\n完整版本：V${DensityUtils.versionName(this)}"
        // The tip is visible only while the application flags that an update is needed.
        if (BaseKAApplication.application.isNeedUpdate) {
            viewBinding.tvTips.setVisibleOrGone(true)
        } else {
            viewBinding.tvTips.setVisibleOrGone(false)
        }
        subscribeTo(viewBinding.llUpdate.clicks()) {
            onCheckVersionClick(it)
        }
        subscribeTo(viewBinding.llFun.clicks()) {
            onFunctionIntroClick(it)
        }
        subscribeTo(viewBinding.btnPolicy.clicks()) {
            onPrivacyPolicyClick(it)
        }
        subscribeTo(viewBinding.btnProtocol.clicks()) {
            onUserAgreementClick(it)
        }
        viewModel.version.observe(this){
            onVersionResult(it)
        }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    private fun onCheckVersionClick(it: Any) {
        viewModel.fetchVersion()
    }

    private fun onFunctionIntroClick(it: Any) {
        // The URL is read from the cached config on every click, so it is null when no config is
        // cached.
        WebH5ViewActivity.jumpToWeb(
            activity,
            BannerJumpType.URL,
            UserCache.getCacheAppConfig()?.agreement?.funlog,
            "功能介绍",
            false
        )
    }

    private fun onPrivacyPolicyClick(it: Any) {
        WebH5ViewActivity.jumpToWeb(
            activity,
            BannerJumpType.URL,
            UserCache.getCacheAppConfig()?.agreement?.privacyPolicyAgreement,
            "隐私政策",
            false
        )
    }

    private fun onUserAgreementClick(it: Any) {
        WebH5ViewActivity.jumpToWeb(
            activity,
            BannerJumpType.URL,
            UserCache.getCacheAppConfig()?.agreement?.userServiceAgreement,
            "用户协议",
            false
        )
    }

    private fun onVersionResult(it: ApiResult<VersionEntity>?) {
        // Loading state is updated before the result is checked, for both success and failure.
        handleLoadingResult(it)
        if (isSuccessResult(it)) {
            val versionEntity = it?.data
            // A successful response with no data prompts nothing.
            versionEntity?.let {
                promptUpdate(it)
            }
        } else {
            handleResult(it)
        }
    }


    private fun promptUpdate(versionEntity: VersionEntity?) {
        // A missing entity or code counts as 0, so it never triggers an update. For example,
        // latest 12 against installed 12 only logs, while 13 hands off to UpdateManager.
        if ((versionEntity?.latestVersionCode ?: 0) <= DensityUtils.versionCode(this)) {
            LogUtils.show("已经是最新版本了")
            return
        }
        UpdateManager.getInstance().updateVersion(this, versionEntity, null)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(inflater)
    }

}
