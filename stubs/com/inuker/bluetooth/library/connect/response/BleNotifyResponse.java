// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    /** Each characteristic change while notifications are on. */
    void onNotify(UUID service, UUID character, byte[] value);

    /** Once, when enabling notifications succeeded (0) or failed (-1). */
    void onResponse(int code);
}
