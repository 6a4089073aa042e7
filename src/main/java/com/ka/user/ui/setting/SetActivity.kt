/*
 * Settings screen with two entries: logout and about. Logout first asks for confirmation in a tips
 * dialog. Only its right-hand button calls viewModel.logout. The logoutResult LiveData then
 * reaches onLogoutResult, which on success clears the user cache, opens login, closes this screen
 * and broadcasts a finish event.
 */
package com.ka.user.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import app.executor.result.ApiResult
import app.executor.util.clicks
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.widget.TipsDialogFragment
import com.ka.user.databinding.ActivitySetBinding
import com.ka.user.ui.login.LoginViewModel
import app.router.RouteNavigator

/**
 * 设置
 */
@Route(path = "/user/set")
class SetActivity : IBaseViewBindingActivity<LoginViewModel, ActivitySetBinding>() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(LoginViewModel::class.java)
        setDarkToolbarTitle("设置")
        subscribeTo(viewBinding.llLogout.clicks()) {
            onLogoutClick(it)
        }
        subscribeTo(viewBinding.llAbout.clicks()) {
            onAboutClick(it)
        }
        viewModel.logoutResult.observe(this) {
            onLogoutResult(it)
        }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    private fun onLogoutClick(it: Any) {
        // The dialog's right button is the "确定" choice, so cancelling never reaches the server.
        TipsDialogFragment.newInstance(
            "你确定要退出此账号？", "确定", "取消"
        )
            .setOnRightClickListener { _, _ ->
                viewModel.logout()
            }
            .show(supportFragmentManager)
    }

    private fun onAboutClick(it: Any) {
        AboutActivity.start(activity)
    }

    private fun onLogoutResult(it: ApiResult<*>?) {
        handleLoadingResult(it)
        if (isSuccessResult(it)) {
            // Local user data is cleared only after the server confirms the logout.
            UserCache.logout()
            RouteNavigator.navigateToLogin(baseContext)
            finish()
            // Posting true on EVENT_KEY_FINISH_MAIN lets any subscriber to that key close itself
            // after this screen has finished.
            LiveEventBus.get<Any>(LiveEventBusKey.EVENT_KEY_FINISH_MAIN).post(true)
        } else {
            handleResult(it)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySetBinding {
        return ActivitySetBinding.inflate(inflater)
    }

}
