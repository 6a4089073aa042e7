/*
 * Gives BleManager a bond listener to register; its only callback has an empty body.
 */
package app.bluetooth

import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener

/**
 * Ignores bond state changes.
 */
class BleBondListener : BluetoothBondListener() {

    override fun onBondStateChanged(address: String?, bondState: Int) {
    }
}
