/*
 * Registers a BleService under an ARouter path. Its init does nothing, and getFragment creates a
 * new DeviceFragment on each call.
 */
package com.ka.ble.component

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.arouter.service.BleService
import com.ka.ble.ui.DeviceFragment

@Route(path = "/ble/service")
class DeviceServiceImpl : BleService {

    override fun init(context: Context) {

    }

    override fun getFragment(): Fragment {
        return DeviceFragment.create()
    }
}
