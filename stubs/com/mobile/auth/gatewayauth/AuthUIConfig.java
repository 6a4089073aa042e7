// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.os.Bundle;

/** The authorization page settings, kept as a Bundle keyed by setter name (a second argument under name + "2"). */
public class AuthUIConfig {
    private final Bundle values;

    private AuthUIConfig(Bundle values) {
        this.values = values;
    }

    public Bundle getValues() {
        return new Bundle(values);
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder setNavHidden(boolean v) {
            values.putBoolean("navHidden", v);
            return this;
        }

        public Builder setStatusBarColor(int v) {
            values.putInt("statusBarColor", v);
            return this;
        }

        public Builder setAppPrivacyOne(String v, String v2) {
            values.putString("appPrivacyOne", v);
            values.putString("appPrivacyOne2", v2);
            return this;
        }

        public Builder setAppPrivacyTwo(String v, String v2) {
            values.putString("appPrivacyTwo", v);
            values.putString("appPrivacyTwo2", v2);
            return this;
        }

        public Builder setAppPrivacyColor(int v, int v2) {
            values.putInt("appPrivacyColor", v);
            values.putInt("appPrivacyColor2", v2);
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            values.putBoolean("privacyState", v);
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            values.putInt("privacyTextSize", v);
            return this;
        }

        public Builder setPrivacyOffsetY(int v) {
            values.putInt("privacyOffsetY", v);
            return this;
        }

        public Builder setPrivacyBefore(String v) {
            values.putString("privacyBefore", v);
            return this;
        }

        public Builder setPrivacyMargin(int v) {
            values.putInt("privacyMargin", v);
            return this;
        }

        public Builder setProtocolLayoutGravity(int v) {
            values.putInt("protocolLayoutGravity", v);
            return this;
        }

        public Builder setProtocolGravity(int v) {
            values.putInt("protocolGravity", v);
            return this;
        }

        public Builder setWebViewStatusBarColor(int v) {
            values.putInt("webViewStatusBarColor", v);
            return this;
        }

        public Builder setWebNavColor(int v) {
            values.putInt("webNavColor", v);
            return this;
        }

        public Builder setWebNavTextColor(int v) {
            values.putInt("webNavTextColor", v);
            return this;
        }

        public Builder setWebNavTextSize(int v) {
            values.putInt("webNavTextSize", v);
            return this;
        }

        public Builder setWebNavReturnImgPath(String v) {
            values.putString("webNavReturnImgPath", v);
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            values.putBoolean("logoHidden", v);
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            values.putInt("sloganOffsetY", v);
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            values.putBoolean("sloganHidden", v);
            return this;
        }

        public Builder setSloganText(String v) {
            values.putString("sloganText", v);
            return this;
        }

        public Builder setSloganTextColor(int v) {
            values.putInt("sloganTextColor", v);
            return this;
        }

        public Builder setSloganTextSize(int v) {
            values.putInt("sloganTextSize", v);
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            values.putBoolean("switchAccHidden", v);
            return this;
        }

        public Builder setCheckboxHidden(boolean v) {
            values.putBoolean("checkboxHidden", v);
            return this;
        }

        public Builder setCheckedImgPath(String v) {
            values.putString("checkedImgPath", v);
            return this;
        }

        public Builder setUncheckedImgPath(String v) {
            values.putString("uncheckedImgPath", v);
            return this;
        }

        public Builder setCheckBoxWidth(int v) {
            values.putInt("checkBoxWidth", v);
            return this;
        }

        public Builder setCheckBoxHeight(int v) {
            values.putInt("checkBoxHeight", v);
            return this;
        }

        public Builder setLightColor(boolean v) {
            values.putBoolean("lightColor", v);
            return this;
        }

        public Builder setNumberSize(int v) {
            values.putInt("numberSize", v);
            return this;
        }

        public Builder setNumberColor(int v) {
            values.putInt("numberColor", v);
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            values.putInt("numFieldOffsetY", v);
            return this;
        }

        public Builder setAuthPageActIn(String v, String v2) {
            values.putString("authPageActIn", v);
            values.putString("authPageActIn2", v2);
            return this;
        }

        public Builder setAuthPageActOut(String v, String v2) {
            values.putString("authPageActOut", v);
            values.putString("authPageActOut2", v2);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            values.putString("vendorPrivacyPrefix", v);
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            values.putString("vendorPrivacySuffix", v);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v) {
            values.putString("logBtnBackgroundPath", v);
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            values.putInt("logBtnOffsetY", v);
            return this;
        }

        public Builder setLogBtnText(String v) {
            values.putString("logBtnText", v);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int v) {
            values.putInt("logBtnTextSizeDp", v);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v) {
            values.putBoolean("logBtnToastHidden", v);
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            values.putInt("logBtnHeight", v);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int v) {
            values.putInt("logBtnMarginLeftAndRight", v);
            return this;
        }

        public Builder setHiddenLoading(boolean v) {
            values.putBoolean("hiddenLoading", v);
            return this;
        }

        public Builder setScreenOrientation(int v) {
            values.putInt("screenOrientation", v);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new Bundle(values));
        }
    }
}
