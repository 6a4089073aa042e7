// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

public class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ERROR_NO_SIM_FAIL = "600007";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    public static final String CODE_ERROR_PRE_LOGIN_FAIL = "600012";
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600025";
}
