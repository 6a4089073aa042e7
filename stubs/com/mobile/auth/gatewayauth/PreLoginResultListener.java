// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
