// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    /** Name advertised in the scan record, if any. */
    private final String advertisedName;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord, String advertisedName) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.advertisedName = advertisedName;
    }

    /** The device name, else the advertised name, else "". */
    public String getName() {
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException ignored) {
        }
        if (TextUtils.isEmpty(name)) name = advertisedName;
        return name == null ? "" : name;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
