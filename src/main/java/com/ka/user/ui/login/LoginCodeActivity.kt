/*
 * Runs the code-entry step of login for the phone number passed in the "KEY_VALUE" extra by start.
 * On creation it asks for SMS read and receive permissions, opens the keyboard and sets
 * UserCache.isGetSmsCodePage. If both permissions are granted, it registers an SmsObserver whose
 * received content goes to SmsCodeHelper.copyCode. initView starts a 60-second resend timer and
 * sends confirmed input to LoginViewModel.login. Tapping the timer after it finishes requests a
 * new code, and a successful send restarts the countdown. A successful login saves the token and
 * user info, navigates by step, posts the finish-login event so LoginActivity closes too, and then
 * finishes.
 */
package com.ka.user.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.executor.util.ClickUtils
import app.executor.util.DensityUtils
import app.executor.util.LogUtils
import app.navigation2.StepNavigator
import app.sms.KeywordSmsFilter
import app.sms.SmsCodeHelper
import app.sms.SmsObserver
import app.ui.callback.TextCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.sms.SmsResponseCallback
import com.ka.user.R
import com.ka.user.databinding.ActivityLoginCodeBinding
import com.ka.user.entity.rq.LoginRq
import com.tbruyelle.rxpermissions3.RxPermissions

@Route(path = "/user/login/code")
class LoginCodeActivity : IBaseViewBindingActivity<LoginViewModel, ActivityLoginCodeBinding>() {

    private var countDownTimer: CountDownTimer? = null
    private var smsListener: SmsObserver? = null

    @JvmField
    var phone: String = ""

    override fun shouldInitImmersionBar(): Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra makes toString return the text "null", so phone is never Kotlin null.
        phone = intent?.getStringExtra("KEY_VALUE").toString()
        // The view model is created before super.onCreate, so it is ready for anything the base
        // class runs there, including the observers in initListener.
        initViewModel(LoginViewModel::class.java)
        super.onCreate(savedInstanceState)
        requestSmsPermission()
        DensityUtils.showKeyboard(viewBinding.editCode)
        UserCache.isGetSmsCodePage = true
    }

    private fun requestSmsPermission() {
        // RxPermissions emits a single Boolean, which is true only when both permissions are
        // granted.
        RxPermissions(this).request("android.permission.READ_SMS", "android.permission.RECEIVE_SMS")
            .subscribe {
                if (it) {
                    // Any exception from registering is swallowed, so the user can still type the
                    // code by hand.
                    runCatching {
                        startSmsListener()
                    }
                }
            }
    }

    private fun cancelSmsListener() {
        smsListener?.unregister()
    }

    private fun startSmsListener() {
        smsListener = SmsObserver(this, object : SmsResponseCallback() {
            override fun onCallbackSmsContent(smsContent: String) {
                SmsCodeHelper.copyCode(baseContext, smsContent)
            }
        }, KeywordSmsFilter("康爱"))
        smsListener?.register()
    }

    private fun startCountDown() {
        viewBinding.tvTimer.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
        // The timer runs 60000 ms with a 1000 ms tick. Integer division shows whole seconds, so
        // 59400 ms left shows as 59s.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // The "s" in this text is what the tvTimer click handler checks to ignore taps
                // during the countdown.
                viewBinding.tvTimer.text = "重新获取(${seconds}s)"
            }

            override fun onFinish() {
                // This text has no "s", so the next tap gets through to requestSmsCode.
                viewBinding.tvTimer.text = "重新获取"
                viewBinding.tvTimer.setTextColor(DensityUtils.getColor(baseContext, R.color.text_green))
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
        cancelCountDown()
        cancelSmsListener()
        // The flag is also cleared here because it stays true when the user leaves without logging
        // in.
        UserCache.isGetSmsCodePage = false
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        /**
         * The phone is stored under "KEY_VALUE", the same key onCreate reads.
         */
        fun start(cxt: Context, phone: String) {
            cxt.startActivity(Intent(cxt, LoginCodeActivity::class.java).putExtra("KEY_VALUE", phone))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityLoginCodeBinding {
        return ActivityLoginCodeBinding.inflate(inflater)
    }

    override fun initView() {
        subscribeTo(ClickUtils.clicks(viewBinding.ivBack)) {
            finish()
        }
        viewBinding.editCode.setOnInputListener(object : TextCallback() {
            override fun onTextConfirmed(content: String) {
                // Empty input is ignored. Any other input goes to login, which shows a toast
                // unless the code is exactly 4 characters.
                if (!TextUtils.isEmpty(content)) {
                    hideKeyboard()
                    mViewModel.login(LoginRq(content, phone))
                }
            }
        })
        subscribeTo(ClickUtils.clicks(viewBinding.tvTimer)) {
            // The code field is cleared on every tap, even while the countdown is still running.
            viewBinding.editCode.setText("")
            // While counting down the timer text shows the remaining seconds
            if (viewBinding.tvTimer.text.contains("s", false))
                return@subscribeTo
            // The view model checks the phone again. An invalid number only shows a toast, and the
            // timer stays in its finished state.
            mViewModel.requestSmsCode(phone)
        }
        viewBinding.tvTips.text = "已发送验证码至手机${phone}"
        // The countdown starts without a request here, which matches the tips text saying a code
        // was already sent.
        startCountDown()
    }

    override fun initData() {
    }

    override fun initListener() {
        mViewModel.smsCodeResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                LogUtils.show("验证码已发送至您的手机,请查收")
                // Each successful send creates and starts a fresh 60-second timer.
                startCountDown()
            } else {
                handleResult(it)
            }
        }
        mViewModel.loginResult.observe(this) {
            handleLoadingResult(it)
            if (isSuccessResult(it)) {
                UserCache.saveToken(it.data?.token)
                UserCache.saveUserInfo(it.data?.userInfo)
                it.data?.apply {
                    StepNavigator.navigateForPatient(baseContext, step)
                    // Posting true reaches LoginActivity's finish-login observer, so both login
                    // screens close.
                    LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_LOGIN, Boolean::class.java).post(true)
                    finish()
                }
                UserCache.isGetSmsCodePage = false
            } else {
                handleResult(it)
            }
        }
    }

}
