/*
 * Turns failed API results into dialogs and session changes. handleError checks the code of an
 * ERROR result: some codes only show a notice, while the session codes go through showTipsDialog,
 * which logs the user out and offers a way back to login. A shared flag stops a second session
 * dialog from stacking while one is open.
 */
package app.session

import androidx.core.app.ActivityCompat
import app.executor.result.ApiResult
import app.executor.result.ResultStatus
import app.router.RouteNavigator
import cn.braretro.base.BaseActivity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.widget.TipsDialogFragment

class AuthManager {
    companion object AuthErrorHandler {

        /**
         * Set once a dialog has been shown, and cleared only inside that dialog's right-button
         * handler.
         */
        private var tipsDialogShown = false;

        /**
         * 处理网络错误
         */
        fun handleError(activity: BaseActivity, result: ApiResult<*>?): Boolean {
            var isError = false
            if (result?.status == ResultStatus.ERROR) {//失败
                // These codes show a plain notice but return false, so callers do not treat the
                // result as an error; the user stays signed in.
                if (result.code == 10006 || result.code == -2) {
                    TipsDialogFragment.newInstanceHidingLeft(result.message ?: "", "确认", true)
                        .show(activity.supportFragmentManager)
                    return false
                } else if (result.code == 10001 || result.code == 10002) { //登录失效、重新登录
                    showTipsDialog(activity, result.message ?: "登录已失效,请重新登录")
                } else if (result.code == 10003) {//异地被挤下线
                    showTipsDialog(
                        activity,
                        result.message ?: "您的账号已在其他设备登录，若非本人操作请及时修改密码。"
                    )
                }
                // Reached for 10001, 10002, 10003 and any other ERROR code; codes not listed above
                // return true without showing a dialog.
                isError = true
            }
            return isError
        }

        /**
         * 被登录挤下线
         */
        fun showTipsDialog(activity: BaseActivity, msg: String, doText: String = "立即登录") {
            if (tipsDialogShown) return
            // Both values are captured before UserCache.logout() below, so the button handler acts
            // on the session state as it was when the dialog opened.
            val isLogin = UserCache.isLogin()
            val isGetSmsCodePage = UserCache.isGetSmsCodePage
            TipsDialogFragment.newInstanceHidingLeft(msg, doText, true)
                    .setOnRightClickListener { _, _ ->
                        tipsDialogShown = false
                        if (isLogin) {
                            RouteNavigator.navigateToLogin(activity)
                            // Starts login first, then finishes this activity and the ones below
                            // it with the same affinity, leaving the login screen.
                            ActivityCompat.finishAffinity(activity)
                        } else if (isGetSmsCodePage) {
                            activity.finish()
                        }
                    }
                    .show(activity.supportFragmentManager)
            UserCache.logout()
            tipsDialogShown = true
        }
    }
}
