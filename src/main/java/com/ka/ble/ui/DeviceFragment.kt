/*
 * Lists remembered BLE devices and freshly scanned ones in two adapters and lets the user connect
 * to one device at a time. Once location permission is granted and Bluetooth is available, a
 * search starts. Found devices whose names match the cached app config go to the view model, and
 * its hisDevices and bleDevices LiveData feed the two adapters back. Each tap disconnects every
 * other listed device, marks the tapped row with status 2, and on the connect callback sets it to
 * 1 or back to a failure status. The first history update also auto-connects the highest-RSSI
 * remembered device.
 */
package com.ka.ble.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bluetooth.BleManager
import app.ui.refresh.RefreshListView
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.inuker.bluetooth.library.Constants
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.base.IBaseViewBindingFragment
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.AMLocationManager
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.baselib.widget.TipsDialogFragment
import com.ka.ble.databinding.FragmentDeviceBinding
import com.ka.ble.entity.BleListModel
import com.scwang.smartrefresh.layout.api.RefreshLayout

class DeviceFragment : IBaseViewBindingFragment<DeviceViewModel, FragmentDeviceBinding>() {

    companion object Factory {
        fun create() = DeviceFragment()
    }

    //region UI
    private val historyAdapter by lazy { BleAdapter() }
    /**
     * Holds devices reported by the current search, fed from viewModel.bleDevices.
     */
    private val scanAdapter by lazy { BleAdapter() }
    /**
     * Lateinit, assigned in initView; every search callback calls finishRefresh on it, so it must
     * be set before any search reports back.
     */
    private lateinit var refreshManager: RefreshListView
    // Auto-connect to the strongest device only on the first list update
    private var firstLoad = true
    //endregion

    //region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets up viewModel as soon as the fragment attaches, ahead of the view work that reads
        // it.
        initViewModel(DeviceViewModel::class.java)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentDeviceBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All BLE work waits on the permission result; without the grant no search ever starts.
        requestLocationPermission()
    }
    //endregion

    //region Permission & Search
    private fun requestLocationPermission() {
        AMLocationManager.requestLocationPermissionsFragmentBle(this) { isGranted ->
            onLocationPermissionResult(isGranted)
        }
    }

    /**
     * A denial does nothing at all: no search and no tip. On a grant the manager is initialised
     * with the host activity before Bluetooth availability is checked.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            BleManager.Holder.getManager().init(hostActivity)
            BleManager.Holder.getManager().checkBleAvailable { isAvailable ->
                if (isAvailable) {
                    startSearch()
                } else {
                    showBluetoothOffTip()
                }
            }
        }
    }

    /**
     * The right button only asks the manager to enable Bluetooth, and its callback is empty, so
     * the search is not restarted here; a pull-to-refresh or a true 'startSearch' event does that.
     */
    private fun showBluetoothOffTip() {
        TipsDialogFragment.newInstance(
            "您没有开启蓝牙无法查找设备？",
            "立即开启"
        ).setOnRightClickListener { _, _ ->
            BleManager.Holder.getManager().checkBleEnabled { }
        }.show(childFragmentManager)
    }
    //endregion

    //region UI Init
    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        viewBinding.btnRest.throttleClicks {
            // True when any history row has status 1; scan rows are not checked.
            val isDeviceCon =
                historyAdapter.data.findLast { it.connectStatus == 1 }?.let { it.connectStatus == 1 }
                    ?: false
            if (isDeviceCon) {
                // viewModel.loading picks which event is posted: the MOTION key when true, the
                // plain connect-success key otherwise.
                if (viewModel.loading) {
                    LiveEventBus.get(
                        LiveEventBusKey.EVENT_KEY_CONNECT_SUC_MOTION, Boolean::class.java
                    ).post(true)
                } else {
                    LiveEventBus.get(
                        LiveEventBusKey.EVENT_KEY_CONNECT_SUC, Boolean::class.java
                    ).post(true)
                }
                // The activity closes only after the event is posted. With no connected history
                // row a toast shows and the screen stays open.
                finishActivity()
            } else {
                showToast("没有连接设备")
            }
        }
        // Pull-to-refresh reruns startSearch, and load-more is switched off.
        this.refreshManager = RefreshListView(viewBinding.root).apply {
            setRefreshEnabled(true)
            setLoadMoreEnabled(false)
            setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        }
        viewBinding.recyclerViewComm.adapter = historyAdapter
        viewBinding.includeRecyclerView.list.adapter = scanAdapter
        // Child-view clicks drive connects. Each adapter has its own handler because a failed
        // connect resets differently: a scan row goes to 0, a history row to 3.
        scanAdapter.setOnItemChildClickListener { adapter, view, position ->
            onScanItemClick(adapter, view, position)
        }
        historyAdapter.setOnItemChildClickListener { adapter, view, position ->
            onHistoryItemClick(adapter, view, position)
        }
    }

    override fun initData() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        viewModel.apply {
            hisDevices.observe(this@DeviceFragment) { list ->
                onHistoryListChanged(list)
            }
            bleDevices.observe(this@DeviceFragment) { list ->
                onScanListChanged(list)
            }
        }
        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_STATUS, Boolean::class.java)
            .observe(this@DeviceFragment) { isConnect ->
                onConnectStatusChanged(isConnect)
            }
        // The plain string key lets other code restart the scan; only a true value acts.
        LiveEventBus.get("startSearch", Boolean::class.java)
            .observe(this@DeviceFragment) { startSearch ->
                onStartSearchEvent(startSearch)
            }
    }
    //endregion

    //region Event Handlers
    private fun onRefresh(refreshLayout: RefreshLayout) {
        startSearch()
    }

    private fun onHistoryListChanged(list: List<BleListModel>?) {
        historyAdapter.setList(list)
        // The header and the list are both hidden while the history is empty.
        viewBinding.tvComm.setVisibleOrGone(historyAdapter.itemCount > 0)
        viewBinding.recyclerViewComm.setVisibleOrGone(historyAdapter.itemCount > 0)
        // firstLoad makes the auto-connect run once per fragment instance, even when the first
        // list is null or empty; in that case maxByOrNull gives null and nothing connects.
        if(firstLoad) {
            firstLoad = false
            connectStrongestDevice()
        }
    }

    private fun onScanListChanged(list: List<BleListModel>?) {
        scanAdapter.setList(list)
    }

    private fun onConnectStatusChanged(isConnect: Boolean) {
        // Only a false event acts. Every history item is reset to 0 and disconnected, then the
        // whole list is refreshed.
        if (!isConnect) {
            historyAdapter.data.forEach { item ->
                item.connectStatus = 0
                BleManager.Holder.getManager().disconnect(item.macAddress)
            }
            historyAdapter.notifyDataSetChanged()
        }
    }

    private fun onStartSearchEvent(start: Boolean) {
        if (start) {
            // Progress is shown before startSearch is called, so it is visible before
            // onSearchStarted arrives.
            viewBinding.progress.setVisibleOrGone(true)
            viewBinding.progress.startProgress()
            startSearch()
        }
    }

    private fun onScanItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = scanAdapter.getItem(position)
        // Read before the reset below, so a row already connected or connecting stays as it is.
        val originalStatus = item.connectStatus
        // The remembered devices are let go too (as a history tap does): one strap at a time. The
        // tapped device is skipped.
        (scanAdapter.data + historyAdapter.data).forEach { device ->
            if (device.macAddress != item.macAddress) {
                device.connectStatus = 0
                BleManager.Holder.getManager().disconnect(device.macAddress)
            }
        }
        // Only status 0 or 3 starts a connect from the scan list.
        if (originalStatus == 0 || originalStatus == 3) {
            item.macAddress?.let {
                // Status 2 is shown at once for the pending connect and the callback later
                // replaces it. A null macAddress leaves the row untouched and starts no connect.
                item.connectStatus = 2
                scanAdapter.notifyItemChanged(position)
                BleManager.Holder.getManager().connect(it) { code, data ->
                    onScanConnectResult(item, position, code, data)
                }
            }
        }
    }

    private fun onScanConnectResult(
        item: BleListModel, position: Int, code: Int, data: BleGattProfile?
    ) {
        // Any result code but REQUEST_SUCCESS resets the row to 0.
        if (code == Constants.REQUEST_SUCCESS) {
            item.connectStatus = 1
            item.profile = data
            // The device is saved to history only after a successful connect, with its profile
            // attached.
            viewModel.saveHistory(item)
            // saveHistory takes the device out of the scan list; its row goes only if still there.
            scanAdapter.remove(item)
        } else {
            item.connectStatus = 0
            scanAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Follows the same flow as onScanItemClick, but the whole scan list is reset and both adapters
     * are redrawn before the connect starts.
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = historyAdapter.getItem(position)
        val originalStatus = item.connectStatus

        scanAdapter.data.forEach { device ->
            device.connectStatus = 0
            BleManager.Holder.getManager().disconnect(device.macAddress)
        }

        historyAdapter.data.forEach { device ->
            if (device.macAddress != item.macAddress) {
                device.connectStatus = 0
                BleManager.Holder.getManager().disconnect(device.macAddress)
            }
        }

        scanAdapter.notifyDataSetChanged()
        historyAdapter.notifyDataSetChanged()

        if (originalStatus == 0 || originalStatus == 3) {
            item.macAddress?.let {
                item.connectStatus = 2
                historyAdapter.notifyItemChanged(position)
                BleManager.Holder.getManager().connect(it) { code, data ->
                    onHistoryConnectResult(item, position, code, data)
                }
            }
        }
    }

    private fun onHistoryConnectResult(
        item: BleListModel, position: Int, code: Int, data: BleGattProfile?
    ) {
        // Success also moves the row to the top after a delay. Failure leaves status 3, which the
        // check in onHistoryItemClick accepts, so a later tap retries.
        if (code == Constants.REQUEST_SUCCESS) {
            item.connectStatus = 1
            item.profile = data
            historyAdapter.notifyItemChanged(position)
            moveItemToTopDelayed(position)
        } else {
            item.connectStatus = 3
            historyAdapter.notifyItemChanged(position)
        }
    }
    //endregion

    //region Helper Functions
    private fun moveItemToTopDelayed(position: Int) {
        // Uses the progress view's handler for a 500 ms delay. For example, success at position 2
        // redraws row 2 first, and half a second later that row becomes row 0.
        viewBinding.progress.postDelayed({
            moveItemToTop(position)
        }, 500)
    }

    private fun moveItemToTop(position: Int) {
        // Position 0 is already the top, so only positive positions move.
        if (position > 0) {
            // The row's data moves too, so a later tap on the top row acts on the device it shows.
            historyAdapter.data.add(0, historyAdapter.data.removeAt(position))
            historyAdapter.notifyItemMoved(position, 0)
        }
    }

    private fun startSearch() {
        // Each call starts a new search through the manager. The start, stop and cancel callbacks
        // only toggle the progress view and end the refresh spinner.
        BleManager.Holder.getManager().startSearch(object : SearchResponse {
            override fun onSearchStarted() {
                // The pull spinner ends as soon as the scan begins, and the progress bar then
                // shows the running scan.
                refreshManager.refreshLayout.finishRefresh()
                viewBinding.progress.setVisibleOrGone(true)
                viewBinding.progress.startProgress()
            }

            override fun onDeviceFounded(device: SearchResult?) {
                // A device is added only when some entry of the configured bluetooth list is
                // contained in device.name. With no config, no list, or a null device, nothing is
                // added.
                if (!TextUtils.isEmpty(UserCache.getCacheAppConfig()?.bluetooth?.find { item ->
                        device?.name?.contains(item) ?: false
                    })) {
                    viewModel.addBleDevice(BleListModel(device))
                }
            }

            override fun onSearchStopped() {
                viewBinding.progress.setVisibleOrGone(false)
                viewBinding.progress.stopProgress()
                refreshManager.refreshLayout.finishRefresh()
            }

            override fun onSearchCanceled() {
                viewBinding.progress.setVisibleOrGone(false)
                viewBinding.progress.stopProgress()
                refreshManager.refreshLayout.finishRefresh()
            }
        })
    }

    private fun connectStrongestDevice() {
        // Picks the history row with the highest rssi; with equal values maxByOrNull keeps the
        // first. An empty list or a row without macAddress leads to no connect.
        val device = historyAdapter.data.maxByOrNull { device -> device.rssi }
        device?.macAddress?.let {
            BleManager.Holder.getManager().connect(it) { code, data ->
                onStrongestConnected(device, code, data)
            }
        }
    }

    private fun onStrongestConnected(
        item: BleListModel, code: Int, data: BleGattProfile?
    ) {
        // The position is looked up by item when the callback runs, rather than captured earlier,
        // so it follows any reorder made in the meantime.
        val position = historyAdapter.getItemPosition(item)
        if (code == Constants.REQUEST_SUCCESS) {
            item.connectStatus = 1
            item.profile = data
            historyAdapter.notifyItemChanged(position)
            moveItemToTopDelayed(position)
        } else {
            // A failure here resets the row to 0, unlike a failed history tap, which sets 3.
            item.connectStatus = 0
            historyAdapter.notifyItemChanged(position)
        }
    }
    //endregion
}
