/*
 * Runs the main login screen and handles the one-key login path. On creation it starts
 * OneKeyLoginHelper and puts OtherLoginFragment in the content container, then switches mode
 * whenever the view model's oneKeyLoginVisible changes. A successful token from the helper goes to
 * LoginViewModel.setOneKeyToken. The oneKeyResult observer then saves the token and user info to
 * UserCache, navigates by the returned step and finishes. The screen also finishes on any
 * finish-login event, which LoginCodeActivity posts after a successful code login.
 */
package com.ka.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.user.databinding.ActivityLoginBinding
import com.ka.user.ui.login.fragment.OtherLoginFragment
import app.navigation2.StepNavigator
import auth.onekey.OneKeyLoginHelper
import com.mobile.auth.gatewayauth.ResultCode

@Route(path = "/user/login")
class LoginActivity : IBaseViewBindingActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * The fragment is built on first use and then reused, so every replace in showLoginMode puts
     * in the same instance.
     */
    private val otherLoginFragment by lazy {
        OtherLoginFragment()
    }

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupOneKeyLogin and the observers below, because they all read
        // mViewModel.
        initViewModel(LoginViewModel::class.java)
        setupOneKeyLogin()
        // The screen always starts in fragment mode, and the oneKeyLoginVisible observer may
        // switch it later.
        showLoginMode(false)
        mViewModel.oneKeyLoginVisible.observe(this) {
            showLoginMode(it)
        }
        //一键登录
        mViewModel.oneKeyResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                UserCache.saveToken(it.data?.token)
                UserCache.saveUserInfo(it.data?.userInfo)
                // If data is null, the token and user info are still saved as null and the
                // activity stays open.
                it.data?.let { user ->
                    StepNavigator.navigateForPatient(baseContext, user.step)
                    finish()
                }
            } else {
                handleResult(it)
            }
        }

        // Any posted value closes the screen, whether true or false.
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_LOGIN, Boolean::class.java).observe(this) {
            finish()
        }
    }

    private fun setupOneKeyLogin() {
        OneKeyLoginHelper.getInstance().apply {
            init(this@LoginActivity)
            startLogin()
            setTokenListener { token ->
                if (token?.code == ResultCode.CODE_SUCCESS) {
                    mViewModel.setOneKeyToken(token?.token ?: "")
                } else {
                    showToast(token?.msg ?: "一键登录失败")
                }
            }
            setLoadingListener { loading ->
                setLoadingVisible(loading == true)
            }
        }
    }

    private fun showLoginMode(isOneKey: Boolean) {
        if (isOneKey) {
            // True runs the whole helper setup again, including init and startLogin, and leaves
            // the current fragment in place.
            setupOneKeyLogin()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(viewBinding.content.id, otherLoginFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun shouldInitImmersionBar(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityLoginBinding =
        ActivityLoginBinding.inflate(inflater)

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {}

    override fun onResume() {
        super.onResume()
        OneKeyLoginHelper.getInstance().destroy()
    }
}
