package com.ka.ble.entity

import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchResult
import com.ka.ble.R

/**
 * A null result leaves name and macAddress null and rssi at 0. The library objects are not part of
 * the saved history JSON.
 */
class BleListModel(@Transient private val result: SearchResult?) {
    var name: String? = result?.device?.name
    @Transient var profile: BleGattProfile? = null
    var macAddress: String? = result?.device?.address
    var rssi: Int = result?.rssi?:0
    var connectStatus = 0 // 1 connected, 2 connecting, 3 connect failed

    /**
     * Falls back to the MAC address, then to an empty string.
     */
    fun getDeviceName(): String {
        return if (name != null) {
            name as String
        }else{
            macAddress?:""
        }
    }
    fun getConnectText(): String {
        return when (connectStatus) {
            1 -> "已连接"
            2 -> "连接中..."
            3 -> "连接失败"
            else -> ""
        }
    }
    /**
     * Status 2 and unknown statuses share the gray colour.
     */
    fun getConnectTextColor(): Int {
        return when (connectStatus) {
            1 -> R.color.text_green
            2 -> R.color.text_gray_
            3 -> R.color.text_orange
            else -> R.color.text_gray_
        }
    }
}
