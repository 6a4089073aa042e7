// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A custom view for the authorization page, placed in one of its root areas. */
public class AuthRegisterViewConfig {
    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder b) {
        view = b.view;
        rootViewId = b.rootViewId;
        customInterface = b.customInterface;
    }

    public View getView() {
        return view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public CustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class RootViewId {
        public static final int ROOT_VIEW_ID_BODY = 0;
        public static final int ROOT_VIEW_ID_TITLE_BAR = 1;
        public static final int ROOT_VIEW_ID_NUMBER = 2;
    }

    public static class Builder {
        private View view;
        private int rootViewId = RootViewId.ROOT_VIEW_ID_BODY;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
