// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    /** Upper-case hex, two digits a byte: {0x06, 0x48} gives "0648"; null gives "". */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
