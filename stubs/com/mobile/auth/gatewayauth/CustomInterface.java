// Stand-in for the Alibaba Cloud one-key login SDK (com.mobile.auth.gatewayauth, no public Maven coordinate; a carrier sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
