/*
 * Configures a full-screen, portrait one-tap phone-number login page on the PhoneNumberAuthHelper
 * each time show() runs. The method first installs a click listener that parses each event's JSON
 * payload and reacts by event code. It then clears earlier custom views and registers one
 * "switch_msg" view. Last, it builds an AuthUIConfig and hands it to the helper. The activity and
 * authHelper passed to AuthPageConfig are the only state the steps share.
 */
package auth.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import com.ka.baselib.entity.UserCache
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.CustomInterface
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Passes the hosting activity and auth helper to AuthPageConfig, and show() reads them back from
 * there as activity and authHelper.
 */
class FullPortAuthPage(activity: Activity, authHelper: PhoneNumberAuthHelper) : AuthPageConfig(activity, authHelper) {
    private val logTag = "FullPortConfig"

    override fun show() {
        // Every click event on the auth page arrives here as a string code plus an optional JSON
        // payload.
        authHelper.setUIClickListener { code, context, jsonString ->
            var jsonObj: JSONObject? = null
            try {
                // An empty payload leaves jsonObj null. A payload that fails to parse becomes an
                // empty JSONObject, so optBoolean and optString fall back to false and an empty
                // string.
                if (!TextUtils.isEmpty(jsonString)) {
                    jsonObj = JSONObject(jsonString)
                }
            } catch (e: JSONException) {
                jsonObj = JSONObject()
            }
            // Codes not listed are ignored. The log texts name the handled events: default back
            // button, switch to another login method, checkbox change and protocol link click.
            when (code) {
                "700000" -> {
                    Log.e(logTag, "点击了授权页默认返回按钮")
                    // Quitting the auth page alone would leave the hosting activity on screen, so
                    // the activity is finished right after.
                    authHelper.quitLoginPage()
                    activity.finish()
                }
                "700001" -> {
                    // Same teardown as the back button; here the log is written after the activity
                    // finishes.
                    authHelper.quitLoginPage()
                    activity.finish()
                    Log.e(logTag, "点击了授权页默认切换其他登录方式")
                }
                "700002" -> {
                    jsonObj!!.optBoolean("isChecked")
                }
                "700003" -> {
                    Log.e(logTag, "checkbox状态变为${jsonObj!!.optBoolean("isChecked")}")
                }
                "700004" -> {
                    Log.e(logTag, "点击协议，name: ${jsonObj!!.optString("name")}, url: ${jsonObj!!.optString("url")}")
                }
            }
        }

        //移除已添加所有控件
        authHelper.removeAuthRegisterXmlConfig()
        //控件移除配置
        authHelper.removeAuthRegisterViewConfig()
        //控件注册
        authHelper.addAuthRegistViewConfig(
            "switch_msg",
            AuthRegisterViewConfig.Builder()
                .setView(createOtherLoginView(350))  //创建自定义View
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(object : CustomInterface {
                    // Tapping the custom switch_msg view only quits the auth page. Unlike codes
                    // 700000 and 700001, it does not finish the activity.
                    override fun onClick(context: Context?) {
                        authHelper.quitLoginPage()
                    }
                })
                .build()
        )

        //调整授权页布局
        //动态设置屏幕方向
        var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // The equality check matches API 26 alone, so API 27 and later keep
        // SCREEN_ORIENTATION_SENSOR_PORTRAIT.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //Android 8.0（26）上改用 BEHIND
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The privacy link URLs come from the cached app config. If no config or agreement is
        // cached, the ?. chain passes null as the URL. The privacy checkbox starts unchecked, and
        // the comments describe the y offsets (40, 90, 190, 280) as measured from the navigation
        // bar's lower edge.
        val authUIConfig = AuthUIConfig.Builder()
            .setNavHidden(true)//控制导航条是否展示
            .setStatusBarColor(Color.WHITE)
            .setAppPrivacyOne("《用户服务协议》", UserCache.getCacheAppConfig()?.agreement?.userServiceAgreement)
            .setAppPrivacyTwo("《隐私政策》", UserCache.getCacheAppConfig()?.agreement?.privacyPolicyAgreement)
            .setAppPrivacyColor(Color.parseColor("#999DAE"),Color.parseColor("#3ABA7E"))//隐私条款文字颜色：普通文字颜色、条款颜色
            .setPrivacyState(false)//设置隐私条款默认复选框状态
            .setPrivacyTextSize(13)//设置隐私条款字体大小
            .setPrivacyOffsetY(190)//设置隐私条款 y 偏移
            .setPrivacyBefore("免未注册手机号登录后将自动生成账号，且代")//设置协议条款前的文字
            .setPrivacyMargin(40)//协议内容相对左右的边距，单位dp
            .setProtocolLayoutGravity(Gravity.TOP)//设置协议整体布局的位置
            .setProtocolGravity(Gravity.BOTTOM)//设置协议文字整体的位置
            .setWebViewStatusBarColor(Color.WHITE)
            .setWebNavColor(Color.parseColor("#FFFFFF"))//设置协议 webview 导航栏背景颜色
            .setWebNavTextColor(Color.parseColor("#141418"))//设置协议 webview 导航栏标题颜色
            .setWebNavTextSize(16)//设置协议 webview 导航栏标题字体大小
            .setWebNavReturnImgPath("ic_back")//设置协议 webview 导航栏返回按钮图片资源
            .setLogoHidden(true)//设置标题栏的 Logo 是否隐藏
            .setSloganOffsetY(40)//设置标题栏的 slogan 相对于导航栏下边缘 y 偏移
            .setSloganHidden(false)
            .setSloganText("登录/注册")
            .setSloganTextColor(Color.parseColor("#141418"))
            .setSloganTextSize(28)
            .setSwitchAccHidden(true)//设置切换账号按钮是否隐藏
            .setCheckboxHidden(false)
            .setCheckedImgPath("icon_checked")
            .setUncheckedImgPath("icon_checked_un")
            .setCheckBoxWidth(24)
            .setCheckBoxHeight(24)
            .setLightColor(true)
            .setNumberSize(32)//设置号码栏的字体大小，单位sp
            .setNumberColor(Color.BLACK)//设置号码栏字体颜色
            .setNumFieldOffsetY(90)//设置号码栏相对于导航栏下边缘 y 偏移
            .setAuthPageActIn("in_activity", "out_activity")//设置授权页 activity 入场动画
            .setAuthPageActOut("in_activity", "out_activity")//设置授权页 activity 退场动画
            .setVendorPrivacyPrefix("《")//设置运营商协议名称的前缀符号
            .setVendorPrivacySuffix("》")//设置运营商协议名称的后缀符号
            .setLogBtnBackgroundPath("selector_btn_bg")//设置登录按钮图片资源
            .setLogBtnOffsetY(280)//设置登录按钮相对于导航栏下边缘 y 偏移
            .setLogBtnText("本机号码一键登录")//设置登录按钮文字
            .setLogBtnTextSizeDp(16)//设置登录按钮字体大小，单位dp
            .setLogBtnToastHidden(false)//设置登录按钮点击后是否隐藏 Toast
            .setLogBtnHeight(51)//设置登录按钮高度，单位dp
            .setLogBtnMarginLeftAndRight(40)//设置登录按钮左右边缘的 margin
            .setHiddenLoading(false) //设置授权页 loading 是否隐藏
            .setScreenOrientation(screenOrientation) //设置授权页屏幕方向
            .create()
        // Applied last, once the click listener and custom view are registered.
        authHelper.setAuthUIConfig(authUIConfig)
    }
}
