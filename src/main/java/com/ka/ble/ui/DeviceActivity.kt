/*
 * Activity at /ble/device, with all setup done in initView while initListener and initData stay
 * empty. initView creates the shared DeviceViewModel, copies KEY_BOOLEAN into loading, builds the
 * toolbar and adds the fragment from the BleService provider.
 */
package com.ka.ble.ui

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ka.baselib.arouter.service.BleService
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.ToolbarBuilder
import com.ka.ble.R
import com.ka.ble.databinding.ActivityDeviceBinding

/**
 * The device page: hosts the ble module's DeviceFragment under a toolbar with the help menu.
 * KEY_BOOLEAN is true when a motion page asks for a reconnect, so "done" resumes that page.
 */
@Route(path = "/ble/device")
class DeviceActivity : IBaseViewBindingActivity<DeviceViewModel, ActivityDeviceBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityDeviceBinding = ActivityDeviceBinding.inflate(inflater)

    override fun initView() {
        // The fragment shares this model (same key, same activity), so it reads loading.
        initViewModel(DeviceViewModel::class.java)
        viewModel.loading = intent.getBooleanExtra("KEY_BOOLEAN", false)
        setDarkToolbarTitle(getString(R.string.ble_title))
        ToolbarBuilder(viewBinding.includeToolbar.toolbar).setBleHelpMenu(this)
        // The fragment is only added when the container is empty, so after recreation the restored
        // fragment stays and no second copy is stacked.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            // ARouter returns the registered BleService implementation, so this module never names
            // the fragment's class.
            val fragment = ARouter.getInstance().navigation(BleService::class.java).getFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
        }
    }

    override fun initListener() {}

    override fun initData() {}
}
