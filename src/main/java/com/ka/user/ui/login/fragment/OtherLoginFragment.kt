/*
 * Shows the phone-number login screen, which requests an SMS code and then opens the code entry
 * screen. Phone edits and checkbox changes both feed updateSubmitState, which decides whether the
 * get-code button is enabled. The button sends the trimmed number to the shared LoginViewModel,
 * and the smsCodeResult observer registered in initListener reacts to the answer. Setting
 * oneKeyLoginVisible to true switches back to the one-key screen through the same view model.
 */
package com.ka.user.ui.login.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.appendClickSpan
import app.ui.toStyleSpan
import app.executor.util.LogUtils
import app.executor.util.checkedChanges
import app.executor.util.clicks
import app.executor.util.textChanges
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.BannerJumpType
import com.ka.baselib.entity.UserCache
import com.ka.baselib.web.WebH5ViewActivity
import com.ka.user.R
import com.ka.user.databinding.FragmentOtherLoginBinding
import com.ka.user.ui.login.LoginCodeActivity
import com.ka.user.ui.login.LoginViewModel

class OtherLoginFragment : IBaseViewBindingFragment<LoginViewModel, FragmentOtherLoginBinding>() {

    companion object {
        fun newInstance(): OtherLoginFragment {
            val fragment = OtherLoginFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_KEY", 0)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(LoginViewModel::class.java)
    }

    /**
     * Reads the current widget values rather than the emitted event, so a text change and a
     * checkbox change give the same answer.
     */
    fun updateSubmitState() {
        // Only the trimmed length is checked, not the characters. " 12345678901 " trims to 11 and
        // passes, while 10 or 12 characters leave the button disabled.
        val phoneValid = binding.etPhone.text.toString().trim().length == 11
        val agreedToPolicy = binding.checkbox.isChecked

        binding.btnGetCode.isEnabled = phoneValid && agreedToPolicy
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentOtherLoginBinding {
        // The attachToRoot argument is ignored and false is passed, since the fragment framework
        // attaches the returned view itself.
        return FragmentOtherLoginBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.tvProtocol.apply {
            text = "免未注册手机号登录后将自动生成账号，且代表您已阅读并同意"
            appendClickSpan(
                "《用户服务协议》".toStyleSpan(range = 0.."《用户服务协议》".length).toString(),
                ContextCompat.getColor(context, R.color.text_green)
            ) {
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

        subscribeTo(binding.etPhone.textChanges(), {
            // Each edit toggles the clear icon and reruns the enable check, so deleting one digit
            // from a valid 11-digit number disables the button at once.
            if (it.isNotEmpty()) {
                binding.ivClear.visibility = View.VISIBLE
            } else {
                binding.ivClear.visibility = View.GONE
            }
            updateSubmitState()
        })

        subscribeTo(binding.ivClear.clicks(), {
            // Setting empty text also fires the textChanges stream above, which hides the icon and
            // disables the button through updateSubmitState.
            binding.etPhone.setText("")
            binding.ivClear.visibility = View.GONE
        })

        subscribeTo(binding.btnGetCode.clicks(), {
            // The field is read and trimmed again here, the same way updateSubmitState validated
            // it.
            viewModel.requestSmsCode(binding.etPhone.text.toString().trim())
        })

        subscribeTo(binding.btnLoginOneKey.clicks(), {
            viewModel.oneKeyLoginVisible.value = true
        })

        subscribeTo(binding.checkbox.checkedChanges(), { updateSubmitState() })

    }

    override fun initData() {

    }

    override fun initListener() {
        // The fragment is the lifecycle owner here. Each result first updates the loading state,
        // then either continues on success or is passed to handleResult.
        viewModel.smsCodeResult.observe(this) { result ->
            handleLoading(result)
            if (handleSuccess(result)) {
                LogUtils.show("验证码已发送至您的手机,请查收")
                // The number handed on is re-read from the field when the result arrives, not
                // taken from the request, so an edit made in between changes it.
                LoginCodeActivity.start(hostActivity, binding.etPhone.text.toString().trim())
            } else {
                handleResult(result)
            }
        }
    }

}
