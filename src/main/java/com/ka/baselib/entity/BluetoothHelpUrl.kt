/*
 * Holds one nullable url field, null until assigned.
 */
package com.ka.baselib.entity

/**
 * The page that explains how to pair a Bluetooth device.
 */
class BluetoothHelpUrl {
    var url: String? = null
}
