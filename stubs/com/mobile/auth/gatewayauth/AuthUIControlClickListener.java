// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** code is a 7000xx page event code; jsonString its details (may be null). */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
