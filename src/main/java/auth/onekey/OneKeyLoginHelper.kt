/*
 * Wraps the sign-in SDK in one process-wide object. init binds an activity and creates the SDK
 * helper with the shared result listener. startLogin then shows the page and requests a token, and
 * every SDK outcome flows through that listener to the two callbacks the caller set. The activity,
 * the helper and the callbacks are mutable state shared by every user of the singleton.
 */
package auth.onekey

import android.app.Activity
import auth.ui.FullPortAuthPage
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * One-key sign-in through the carrier SDK: [startLogin] opens its sign-in page (FullPortAuthPage)
 * and asks for a token. The token listener hears the outcome: code "600000" with the token, or a
 * failure code with its message. The loading listener hears true while waiting, false after.
 */
class OneKeyLoginHelper private constructor() {

    private var authHelper: PhoneNumberAuthHelper? = null
    private var activity: Activity? = null
    private var tokenListener: ((TokenRet?) -> Unit)? = null
    private var loadingListener: ((Boolean?) -> Unit)? = null

    private val resultListener = object : TokenResultListener {
        override fun onTokenSuccess(ret: String?) {
            val tokenRet = ret?.let { TokenRet.fromJson(it) }
            loadingListener?.invoke(false)
            // The page is up; the token comes once the user confirms there.
            if (tokenRet?.code == ResultCode.CODE_START_AUTHPAGE_SUCCESS) return
            tokenListener?.invoke(tokenRet)
            authHelper?.quitLoginPage()
        }

        override fun onTokenFailed(ret: String?) {
            loadingListener?.invoke(false)
            authHelper?.hideLoginLoading()
            authHelper?.quitLoginPage()
            // The loading state and the page are closed before the caller hears of the failure; a
            // null string reaches the caller as null.
            tokenListener?.invoke(ret?.let { TokenRet.fromJson(it) })
        }
    }

    fun init(activity: Activity) {
        this.activity = activity
        authHelper = PhoneNumberAuthHelper.getInstance(activity, resultListener)
    }

    fun startLogin() {
        // Without a prior init, or after destroy, this returns without calling either listener.
        val act = activity ?: return
        val helper = authHelper ?: return
        loadingListener?.invoke(true)
        // The page's settings are applied before the token request that brings the page up.
        FullPortAuthPage(act, helper).show()
        helper.getLoginToken(act, TOKEN_TIMEOUT_MS)
    }

    fun setTokenListener(listener: (TokenRet?) -> Unit) {
        tokenListener = listener
    }

    fun setLoadingListener(listener: (Boolean?) -> Unit) {
        loadingListener = listener
    }

    /**
     * Closes the page and lets go of the activity; a request still under way is answered to the
     * listeners set last.
     */
    fun destroy() {
        authHelper?.quitLoginPage()
        authHelper = null
        activity = null
    }

    companion object {
        private const val TOKEN_TIMEOUT_MS = 5000
        /**
         * Created lazily on the first getInstance and never replaced, so after destroy the next
         * user must call init again.
         */
        private val shared by lazy { OneKeyLoginHelper() }

        @JvmStatic
        fun getInstance() = shared
    }
}
