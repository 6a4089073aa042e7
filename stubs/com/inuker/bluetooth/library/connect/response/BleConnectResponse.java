// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/** code is Constants.REQUEST_SUCCESS (0) with the discovered profile, or REQUEST_FAILED with null. */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
