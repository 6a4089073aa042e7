// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;
    private final int property;

    public BleGattCharacter(UUID uuid, int property) {
        this.uuid = uuid;
        this.property = property;
    }

    public UUID getUuid() {
        return uuid;
    }

    /** BluetoothGattCharacteristic.PROPERTY_* bits. */
    public int getProperty() {
        return property;
    }
}
