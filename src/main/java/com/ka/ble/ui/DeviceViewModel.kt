/*
 * Keeps two lists of Bluetooth devices for the screen: devices connected before, read from the
 * user cache as JSON when the view model is built and written back on each save, and devices found
 * by scanning. Saving a device takes it out of the scanned list. A scanned device is added only if
 * its MAC address is in neither list.
 */
package com.ka.ble.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.toJson
import app.executor.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.entity.UserCache
import com.ka.ble.entity.BleListModel
import device.api.DeviceRepository

class DeviceViewModel(app: Application) : IBaseViewModel(app) {
    private val repository = DeviceRepository.Holder.instance

    val hisDevices = MutableLiveData<MutableList<BleListModel>>()
    val bleDevices = MutableLiveData<MutableList<BleListModel>>()

    var loading = false

    init {
        loadHistory()
    }

    fun loadHistory() {
        val history = UserCache.getHisConBle()

        // With no stored history, hisDevices is never set, so its value stays null until the first
        // save.
        if (history.isNullOrEmpty()) return

        val list: MutableList<BleListModel> =
            JsonUtils.fromJson(history, object : TypeToken<List<BleListModel>>() {}.type)

        // Each stored device starts as disconnected, because connectStatus is set to 0 on every
        // entry before the list is published.
        list.map {
            it.connectStatus = 0
        }

        hisDevices.value = list
    }

    fun saveHistory(bleDevice: BleListModel) {
        // If history was never loaded, a new list is started, so the first saved device becomes
        // its only entry.
        val history = hisDevices.value ?: mutableListOf()
        // Replace a stored entry with the same MAC address, otherwise put the device first
        val model = findDevice(bleDevice.macAddress ?: "", history)
        model?.let {
            val index = history.indexOf(it)
            if (index != -1) {
                history[index] = bleDevice
            }
        } ?: history.add(0, bleDevice)

        UserCache.saveHisConBle(history.toJson())
        // The edited list is shown as is, so the saved device keeps its connectStatus.
        hisDevices.value = history

        // The saved device is removed from the scanned list by MAC address, so it appears only
        // under history; if there is no scanned list, the value stays null.
        val scanned = bleDevices.value
        scanned?.removeAll { it.macAddress == bleDevice.macAddress }
        bleDevices.value = scanned
    }

    fun addBleDevice(bleDevice: BleListModel) {
        // A device without a MAC address is ignored, since the MAC is the key that matches entries
        // in both lists.
        val mac = bleDevice.macAddress ?: return
        val devices = bleDevices.value ?: mutableListOf()

        // Example: a MAC already in history or already scanned leaves bleDevices untouched, and
        // its observers get no new value.
        if (findDevice(mac, hisDevices.value) == null
            && findDevice(mac, devices) == null
        ) {
            devices.add(bleDevice)
            bleDevices.value = devices
        }
    }

    // Last device in the list with the given MAC address
    fun findDevice(mac: String, list: List<BleListModel>?) =
        list?.findLast { it.macAddress == mac }
}
