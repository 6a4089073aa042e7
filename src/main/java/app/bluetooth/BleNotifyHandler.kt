/*
 * Turns each notification's bytes into a hex string, reads the second byte as an integer and posts
 * it under the heart-rate event key.
 */
package app.bluetooth

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.ext.LiveEventBusKey

import com.inuker.bluetooth.library.utils.ByteUtils

import java.util.UUID

/**
 * Posts the heart rate carried by BLE notifications.
 */
class BleNotifyHandler : BleNotifyResponse {

    override fun onResponse(code: Int) {

    }

    override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {

        val data = String.format("%s", ByteUtils.byteToString(value))

            // Needs at least two bytes, which make four hex characters.
            if (data.length < 4) return

        runCatching {
            // second byte holds the heart rate
            val hexTemp = data.substring(2, 4)

            // For example, bytes 00 48 give "0048", then "48", which is 72; a parse failure is
            // swallowed by runCatching and posts nothing.
            val bpm = java.lang.Integer.parseInt(hexTemp, 16)

            LiveEventBus.get(LiveEventBusKey.EVENT_KEY_HEART_RATE, Int::class.java).post(bpm)

        }
    }
}
