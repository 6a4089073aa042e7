// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
// No carrier gateway is reachable here, so no authorization page opens and no token is ever issued: every token
// request (checkEnvAvailable, getLoginToken, accelerateLoginPage) answers onTokenFailed on the main thread with a
// TokenRet JSON: 600007 when the SIM is not ready (TelephonyManager), else 600025 / 600011 / 600012.
// The page settings (UI config, custom views, click listener) are only kept.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private String authSDKInfo;

    private PhoneNumberAuthHelper(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenListener = listener;
    }

    /**
     * The key is only stored; the real SDK needs a valid key before it checks the environment or
     * issues any token.
     */
    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void checkEnvAvailable(int serviceType) {
        fail(ResultCode.CODE_ERROR_ENV_CHECK_FAIL, "终端环境检测失败");
    }

    /**
     * context and timeoutMs are ignored: the failure is posted at once, where the real SDK opens
     * its authorization page and waits up to the timeout.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        fail(ResultCode.CODE_GET_TOKEN_FAIL, "获取Token失败");
    }

    /**
     * timeoutMs is ignored; the real SDK tries to pre-fetch the number within it before answering.
     */
    public void accelerateLoginPage(int timeoutMs, PreLoginResultListener listener) {
        TokenRet ret = failure(ResultCode.CODE_ERROR_PRE_LOGIN_FAIL, "预取号失败");
        main.post(() -> listener.onTokenFailed(null, ret.toJsonString()));
    }

    private TokenRet failure(String code, String msg) {
        TokenRet ret = new TokenRet();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            code = ResultCode.CODE_ERROR_NO_SIM_FAIL;
            msg = "未检测到SIM卡";
        }
        ret.setCode(code);
        ret.setMsg(msg);
        return ret;
    }

    private void fail(String code, String msg) {
        TokenRet ret = failure(code, msg);
        TokenResultListener l = tokenListener;
        main.post(() -> {
            if (l != null) l.onTokenFailed(ret.toJsonString());
        });
    }

    /** There is no authorization page to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    /** No XML custom views are kept, so there is nothing to remove. */
    public void removeAuthRegisterXmlConfig() {
    }
}
