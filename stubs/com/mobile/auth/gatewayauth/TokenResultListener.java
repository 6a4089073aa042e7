// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

/** ret is a TokenRet as JSON (TokenRet.fromJson). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
