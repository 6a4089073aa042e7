/*
 * Shows the one-key login screen of the login flow and shares a LoginViewModel with the other
 * login screen. The agreement line gets two tappable links that open web pages, with addresses
 * taken from the cached app config. The policy checkbox gates the login row. The other-login
 * button hands control back by clearing the shared oneKeyLoginVisible flag.
 */
package com.ka.user.ui.login.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.appendClickSpan
import app.ui.toStyleSpan
import app.executor.util.checkedChanges
import app.executor.util.clicks
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.UserCache
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.user.R
import com.ka.user.databinding.FragmentLoginOnekeyBinding
import com.ka.user.ui.login.LoginViewModel
import app.router.RouteNavigator

class OneKeyLoginFragment :
    IBaseViewBindingFragment<LoginViewModel, FragmentLoginOnekeyBinding>() {

    companion object {}


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binds the shared view model on attach, ahead of view creation, so viewModel is ready
        // when the click handlers below write to it.
        initViewModel(LoginViewModel::class.java)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentLoginOnekeyBinding {
        // The attachToRoot argument is ignored and false is always passed, since the fragment
        // framework adds the returned view to the container itself.
        return FragmentLoginOnekeyBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.tvProtocol.apply {
            text = "免未注册手机号登录后将自动生成账号，且代表您已阅读并同意"
            appendClickSpan(
                "《用户服务协议》".toStyleSpan(range = 0.."《用户服务协议》".length).toString(),
                ContextCompat.getColor(context, R.color.text_green)
            ) {
                // The link target is read from the cache at tap time. It is null when no app
                // config or agreement is cached, and it is passed to jumpToWeb as is.
                WebH5ViewActivity.jumpToWeb(
                    requireActivity(), BannerJumpType.URL, UserCache.getCacheAppConfig()?.agreement?.userServiceAgreement, "用户服务协议", false
                )
            }
            append("和")
            appendClickSpan(
                "《隐私政策》".toStyleSpan(range = 0.."《隐私政策》".length).toString(),
                ContextCompat.getColor(context, R.color.text_green)
            ) {
                WebH5ViewActivity.jumpToWeb(
                    requireActivity(), BannerJumpType.URL, UserCache.getCacheAppConfig()?.agreement?.privacyPolicyAgreement, "隐私政策", false
                )
            }
        }

        subscribeTo(binding.llLogin.clicks()) {
            // The row can only be tapped while the checkbox handler below has enabled it.
            RouteNavigator.navigateToMaterial(hostActivity)
        }

        subscribeTo(binding.btnLoginOther.clicks()) {
            // This screen only clears the shared flag. Whatever observes oneKeyLoginVisible
            // decides which login screen is shown.
            viewModel.oneKeyLoginVisible.value = false
        }
        subscribeTo(binding.checkbox.checkedChanges(), {
            // The login row is enabled only when the emitted value is exactly true. Until the first
            // emission it keeps the state from the layout.
            binding.llLogin.isEnabled = (it == true)
        })

    }

    override fun initData() {

    }

    override fun initListener() {

    }

}
