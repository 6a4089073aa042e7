/*
 * Wraps one BluetoothClient to scan for BLE devices, connect to one by MAC address and subscribe
 * to its heart-rate characteristic. init must run first, because it creates the client and
 * registers the Bluetooth on/off and bond listeners; until then, every client call is skipped
 * through the null client. connect stores the device and opens the link. On success it hands the
 * GATT profile to enableHeartRateNotify, whose readings BleNotifyHandler posts. connect also
 * registers a connect-status listener that saves the state to UserCache and posts it on the event
 * bus, and onDestroy undoes the search, the connection and the listeners in turn.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice

import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleConnectResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.model.BleGattService
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.entity.UserCache
import com.ka.baselib.ext.LiveEventBusKey

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Constants
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener
import com.inuker.bluetooth.library.utils.BluetoothUtils

class BleManager {

    /**
     * Holds the single BleManager, created when Holder is first used, so every caller shares it
     * and its client.
     */
    @SuppressLint("StaticFieldLeak")
    object Holder {

        private val manager = BleManager()

        /**
         * Get [BleManager]'s instance
         *
         * @return [BleManager]
         */
        fun getManager(): BleManager {
            return manager
        }
    }

    /**
     * Kept so the same listener objects can be unregistered later; each registration replaces the
     * one stored here before.
     */
    private var connectListener: BleConnectStatusListener? = null
    private var stateListener: BluetoothStateListener? = null
    private var bondListener: BluetoothBondListener? = null

    /**
     * Null until init runs; device is set by connect and its address is read by the notify setup
     * and by onDestroy.
     */
    private var client: BluetoothClient? = null
    private var device: BluetoothDevice? = null

    /**
     * 是否初始化完成
     */
    private var initialized = false

    /**
     * Last status the connect listener handled; it starts at 0, so a first report equal to 0 would
     * be skipped.
     */
    private var connectStatus = 0

    /**
     * Init [client]
     *
     * @param cxt
     */
    fun init(cxt: Activity) {
        // Listener registration needs the client, so the client must be created first; a second
        // init makes a new client and registers the listeners again.
        client = BluetoothClient(cxt)
        registerListeners()
        initialized = true
    }

    /**
     * 检查蓝牙硬件是否可用
     */
    fun checkBleAvailable(listener: ((Boolean) -> Unit)?) {
        // Without BLE support, or without a client, the listener hears false.
        listener?.invoke(client?.isBleSupported() != false && client?.isBluetoothOpened() == true)
    }

    /**
     * 检查蓝牙功能是否开启
     */
    fun checkBleEnabled(listener: ((Boolean) -> Unit)?) {
        // Asks the client to switch Bluetooth on and passes back that call's result; with no
        // client, the listener hears false.
        listener?.invoke(client?.openBluetooth() == true)
    }

    /**
     * Start to search BLE devices
     *
     * @param response [SearchResponse]
     */
    fun startSearch(response: SearchResponse) {
        // Runs three BLE scan rounds of 3000 ms each, and results go to response.
        val request = SearchRequest.Builder()
            .searchBluetoothLeDevice(3000, 3)
            .build()
        client?.search(request, response)
    }

    /**
     * Stop search BLE devices
     */
    fun stopSearch() {
        client?.stopSearch()
    }

    /**
     * 注册蓝牙连接状态监听
     */
    fun listenConnectStatus(mac: String?) {
        // A null mac leaves any earlier listener in place.
        mac ?: return

        // Each call builds a new listener and overwrites connectListener, so
        // stopListenConnectStatus can remove only the newest one.
        connectListener = (object : BleConnectStatusListener() {
            override fun onConnectStatusChanged(address: String, status: Int) {
                // Repeated reports of the same status are dropped. Statuses other than connected
                // and disconnected post nothing, but they are still stored below.
                if (connectStatus == status) return

                when (status) {
                    // connected
                    Constants.STATUS_CONNECTED -> {
                        UserCache.saveBleConStatus(true)
                        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_STATUS, Boolean::class.java).post(true)
                    }
                    // disconnected
                    Constants.STATUS_DISCONNECTED -> {
                        UserCache.saveBleConStatus(false)
                        LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_STATUS, Boolean::class.java).post(false)
                    }

                }
                connectStatus = status
            }
        }).also {
            client?.registerConnectStatusListener(mac, it)
        }
    }

    fun stopListenConnectStatus(address: String?) {
            // Does nothing if listenConnectStatus never stored a listener.
            connectListener?.let {
                client?.unregisterConnectStatusListener(address, it)
            }
    }

    /**
     * Register Bluetooth switch status listener
     *
     * @param listener [BluetoothStateListener]
     */
    fun setBluetoothStateListener(listener: BluetoothStateListener?) {
        stateListener = listener
        client?.registerBluetoothStateListener(stateListener)
    }

    /**
     * Register bluetooth bond listener
     *
     * @param listener [BluetoothBondListener]
     */
    private fun setBondListener(listener: BluetoothBondListener) {
        bondListener = listener
        client?.registerBluetoothBondListener(bondListener)
    }

    /**
     * Open connection
     *
     * @param mac
     * @param response [BleConnectResponse]
     */
    fun connect(mac: String, response: BleConnectResponse) {
        // If no device can be made from mac, no request is sent and response is never called.
        device = BluetoothUtils.getRemoteDevice(mac)
        device?.let {
            // Allows up to 3 connect retries with a 20000 ms timeout, and 3 service-discovery
            // retries with a 10000 ms timeout.
            val options = BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build()

            // The caller's response runs first; only a REQUEST_SUCCESS code goes on to enable
            // heart-rate notifications with the discovered profile.
            client?.connect(it.address, options, BleConnectResponse { code, data ->
                response.onResponse(code, data)
                // 0: request succeeded
                if (code == Constants.REQUEST_SUCCESS) {
                    enableHeartRateNotify(data)
                }
            })

            // Registered right after the connect request is sent, not after it succeeds.
            listenConnectStatus(it.address)
        }
    }

    /**
     * Disconnect from device
     *
     * @param address
     */
    fun disconnect(address: String?) {
        address ?: return
        client?.disconnect(address)

    }

    /**
     * Unregister listeners and disconnect connection
     */
    fun onDestroy() {
        // Skips teardown if init never ran, since there is then no client.
        if (initialized.not()) return

        stopSearch()

        // The status listener is removed before disconnecting, and both steps use the address
        // saved by connect.
        device?.address?.let {

            stopListenConnectStatus(it)

            disconnect(it)
        }

        stateListener?.let {

            client?.unregisterBluetoothStateListener(it)

        }

        bondListener?.let {

            client?.unregisterBluetoothBondListener(it)

        }
    }

    /**
     * Register listeners
     */
    private fun registerListeners() {
        setBluetoothStateListener(object : BluetoothStateListener() {
            override fun onBluetoothStateChanged(openOrClosed: Boolean) {
                if (openOrClosed) {
                    // Turning Bluetooth on posts true on the startSearch event. Turning it off
                    // stops scanning and posts false as the connect status, without touching
                    // UserCache or connectStatus.
                    LiveEventBus.get("startSearch", Boolean::class.java).post(true)
                } else {
                    stopSearch()
                    LiveEventBus.get(LiveEventBusKey.EVENT_KEY_CONNECT_STATUS, Boolean::class.java).post(false)
                }
            }
        })

        setBondListener(BleBondListener())
    }


    /**
     * Enables heart rate notifications
     *
     * @param data [BleGattProfile]
     */
    private fun enableHeartRateNotify(data: BleGattProfile) {
        var targetService: BleGattService? = null
        val serviceList = data.services


        // Walks the services from the end, so if several match heartRateServiceUuid, the last one
        // in the list is used; the first matching characteristic is then taken.
        val listIterator = serviceList.listIterator(serviceList.size)
        while (listIterator.hasPrevious()) {
            val service = listIterator.previous()
            if (service.uuid.toString() == heartRateServiceUuid) {
                targetService = service
                break
            }
        }

        // Without a matching service or heart-rate characteristic, no notification is set up.
        val character = targetService?.characters?.find { it.uuid.toString() == heartRateCharUuid }
        if (targetService != null && character != null) {
            // Subscribes on the address of the device saved by connect; every notification goes to
            // the one shared mNotifyResponse.
            client?.notify(
                device?.address ?: "",
                targetService.uuid,
                character.uuid,
                mNotifyResponse
            )
        }
    }

    private val heartRateServiceUuid = "0000180d-0000-1000-8000-00805f9b34fb" //心率带
    private val heartRateCharUuid = "00002a37-0000-1000-8000-00805f9b34fb"
    private val customCharUuid = "0000fff2-0000-1000-8000-00805f9b34fb"

    private val mNotifyResponse = BleNotifyHandler()

}
