/*
 * Keeps each login input in a MutableLiveData and exposes every repository call as a switchMap on
 * one of them. A request runs only when an activity observes the result and a new input value is
 * set. The setter methods validate first. requestSmsCode checks that the phone is present and
 * valid, and login checks the code length. Only values that pass are written, and anything else
 * shows a toast. oneKeyLoginVisible is a plain flag that the login screen observes to pick its
 * mode.
 */
package com.ka.user.ui.login

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.braretro.bus.AbsentLiveData
import com.ka.baselib.base.IBaseViewModel
import com.ka.user.entity.rq.LoginRq
import user.api.UserRepository

class LoginViewModel(app: Application) : IBaseViewModel(app) {

    private val repository = UserRepository.Holder.shared

    val oneKeyLoginVisible = MutableLiveData<Boolean>()
    private val logoutTrigger = MutableLiveData<String>()
    private val oneKeyToken = MutableLiveData<String>()
    private val loginData = MutableLiveData<LoginRq>()
    private val smsPhone = MutableLiveData<String>()
    /**
     * Each new value starts a new repository request, and the previous source is dropped. A null
     * value falls back to AbsentLiveData.create().
     */
    val oneKeyResult = Transformations.switchMap(oneKeyToken) { token ->
        token?.let { repository.loginByOneKey(it) } ?: AbsentLiveData.create()
    }
    val loginResult = Transformations.switchMap(loginData) {
        it?.let { repository.login(it) } ?: AbsentLiveData.create()
    }
    val smsCodeResult = Transformations.switchMap(smsPhone) {
        it?.let { repository.sendSmsCode(it) } ?: AbsentLiveData.create()
    }

    val logoutResult = Transformations.switchMap(logoutTrigger) {
        // Any non-null trigger, including the empty string from logout(), calls logout again.
        it?.let { repository.logout() } ?: AbsentLiveData.create()
    }

    fun setOneKeyToken(oneKeyToken: String) {
        // Setting the same token again still emits, so switchMap starts a new loginByOneKey
        // request each time.
        this.oneKeyToken.value = oneKeyToken
    }

    fun requestSmsCode(phone: String?) {
        if (phone.isNullOrBlank()) {
            showToast("请输入手机号")
        } else if (!isValidPhone(phone)) {
            showToast("请输入有效的手机号")
        } else {
            // A repeated valid phone also emits again and sends another SMS code request.
            smsPhone.value = phone
        }
    }

    fun login(data: LoginRq) {
        if (!isValidCode(data.code)) {
            showToast("请输入正确的验证码")
        } else {
            loginData.value = data
        }
    }

    fun logout() {
        logoutTrigger.value = ""
    }

    fun isValidPhone(phone: String): Boolean {
        // Only 11-character input that matches Patterns.PHONE passes; "12345" does not.
        return phone.length == 11 && Patterns.PHONE.matcher(phone).matches()
    }

    fun isValidCode(code: String): Boolean {
        // Only the length is checked, so "abcd" passes just like "1234".
        return code.length == 4
    }

}
