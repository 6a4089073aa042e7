// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
// Works on android.bluetooth: BluetoothLeScanner for search, BluetoothGatt for connect/notify, broadcasts for the
// adapter state and bond listeners. Every callback is delivered on the main thread; a callback that already arrives
// on the main thread (Robolectric calls GATT callbacks synchronously, inside the call) runs at once.
// isBleSupported() needs PackageManager.FEATURE_BLUETOOTH_LE (under Robolectric: shadowOf(pm).setSystemFeature).
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    private static final String TAG = "BluetoothClient";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private BroadcastReceiver receiver;
    private Search search;

    public BluetoothClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    public boolean isBleSupported() {
        return adapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the adapter to switch on; true if it is on or the request was accepted. */
    public boolean openBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) return false;
        if (adapter.isEnabled()) return true;
        try {
            return adapter.enable();
        } catch (SecurityException e) {
            Log.w(TAG, "enable", e);
            return false;
        }
    }

    // region search

    /** onSearchStarted, then each device once per search, then onSearchStopped after the request's window. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            response.onSearchCanceled();
            return;
        }
        Search s = new Search(scanner, response);
        search = s;
        response.onSearchStarted();
        try {
            scanner.startScan(s);
        } catch (RuntimeException e) { // SecurityException without BLUETOOTH_SCAN, or the adapter went off
            Log.w(TAG, "startScan", e);
            s.finish(false);
            return;
        }
        // One LE scan runs for the request's whole duration, whereas the library runs the
        // request's classic and LE tasks one after another, so classic devices are never found
        // here.
        main.postDelayed(s.timeout, request.getTotalDuration());
    }

    /** Stops a running search; its response gets onSearchCanceled. */
    public void stopSearch() {
        if (search != null) search.finish(false);
    }

    private class Search extends ScanCallback {
        final BluetoothLeScanner scanner;
        final SearchResponse response;
        final Set<String> found = new HashSet<>();
        final Runnable timeout = () -> finish(true);

        Search(BluetoothLeScanner scanner, SearchResponse response) {
            this.scanner = scanner;
            this.response = response;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (search != this || !found.add(result.getDevice().getAddress())) return;
            byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            SearchResult r = new SearchResult(result.getDevice(), result.getRssi(), record, name);
            onMain(() -> response.onDeviceFounded(r));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult r : results) onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
        }

        @Override
        public void onScanFailed(int errorCode) {
            onMain(() -> finish(false));
        }

        void finish(boolean stopped) {
            if (search != this) return;
            search = null;
            main.removeCallbacks(timeout);
            try {
                scanner.stopScan(this);
            } catch (RuntimeException e) {
                Log.w(TAG, "stopScan", e);
            }
            if (stopped) response.onSearchStopped();
            else response.onSearchCanceled();
        }
    }

    // endregion

    // region connect / notify

    /**
     * connectGatt (LE), then discoverServices; answers REQUEST_SUCCESS with the profile, or REQUEST_FAILED once the
     * retries of options are used up. Status listeners of the MAC get STATUS_CONNECTED when the services are known
     * and STATUS_DISCONNECTED when the link drops.
     */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Connection old = connections.get(mac);
        if (old != null && old.profile != null) {
            response.onResponse(Constants.REQUEST_SUCCESS, old.profile);
            return;
        }
        if (old != null) old.close(false);
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            response.onResponse(Constants.REQUEST_FAILED, null);
            return;
        }
        Connection c = new Connection(adapter.getRemoteDevice(mac), options, response);
        connections.put(mac, c);
        c.open();
    }

    public void disconnect(String mac) {
        Connection c = connections.get(mac);
        if (c != null) c.close(true);
    }

    /** Turns notifications on (setCharacteristicNotification + CCC descriptor write); values go to onNotify. */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Connection c = connections.get(mac);
        BluetoothGattService s = c != null && c.profile != null ? c.gatt.getService(service) : null;
        BluetoothGattCharacteristic ch = s != null ? s.getCharacteristic(character) : null;
        if (ch == null) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        c.notifies.put(key(service, character), response);
        boolean ok;
        // The descriptor write starts at once, whereas the library queues each device's requests
        // and runs them in turn; here a single pendingDescriptor slot holds only the latest notify
        // response.
        try {
            ok = c.gatt.setCharacteristicNotification(ch, true);
            BluetoothGattDescriptor d = ch.getDescriptor(CLIENT_CONFIG);
            if (ok && d != null) {
                c.pendingDescriptor = response;
                if (Build.VERSION.SDK_INT >= 33) {
                    ok = c.gatt.writeDescriptor(d, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                            == BluetoothGatt.GATT_SUCCESS;
                } else {
                    d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    ok = c.gatt.writeDescriptor(d);
                }
                if (ok) return; // answered from onDescriptorWrite (possibly already)
                c.pendingDescriptor = null;
            }
        } catch (SecurityException e) {
            Log.w(TAG, "notify", e);
            ok = false;
        }
        if (!ok) c.notifies.remove(key(service, character));
        response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private void dispatchStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) return;
        for (BleConnectStatusListener l : new ArrayList<>(list)) l.onConnectStatusChanged(mac, status);
    }

    private class Connection extends BluetoothGattCallback {
        final BluetoothDevice device;
        final BleConnectOptions options;
        BleConnectResponse response;
        final Map<String, BleNotifyResponse> notifies = new HashMap<>();
        BleNotifyResponse pendingDescriptor;
        BluetoothGatt gatt;
        BleGattProfile profile;
        boolean linked;
        boolean opening;
        int connectTries;
        int discoverTries;
        final Runnable connectTimeout = () -> retryConnect();
        final Runnable discoverTimeout = () -> retryDiscover();

        Connection(BluetoothDevice device, BleConnectOptions options, BleConnectResponse response) {
            this.device = device;
            this.options = options;
            this.response = response;
        }

        boolean current() {
            return connections.get(device.getAddress()) == this;
        }

        void open() {
            connectTries++;
            linked = false;
            main.postDelayed(connectTimeout, options.connectTimeout);
            opening = true;
            try {
                gatt = Build.VERSION.SDK_INT >= 23
                        ? device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                        : device.connectGatt(context, false, this);
            } catch (SecurityException e) {
                Log.w(TAG, "connectGatt", e);
                gatt = null;
            }
            opening = false;
            if (gatt == null && current()) fail();
        }

        void retryConnect() {
            if (!current() || profile != null) return;
            closeGatt();
            if (connectTries <= options.connectRetry) open();
            else fail();
        }

        void discover() {
            discoverTries++;
            main.postDelayed(discoverTimeout, options.serviceDiscoverTimeout);
            boolean started;
            try {
                started = gatt.discoverServices();
            } catch (SecurityException e) {
                started = false;
            }
            if (!started && current() && profile == null) {
                main.removeCallbacks(discoverTimeout);
                retryDiscover();
            }
        }

        void retryDiscover() {
            if (!current() || profile != null) return;
            if (discoverTries <= options.serviceDiscoverRetry) discover();
            else retryConnect();
        }

        void fail() {
            main.removeCallbacks(connectTimeout);
            main.removeCallbacks(discoverTimeout);
            closeGatt();
            if (current()) connections.remove(device.getAddress());
            answer(Constants.REQUEST_FAILED, null);
        }

        void answer(int code, BleGattProfile data) {
            BleConnectResponse r = response;
            response = null;
            if (r != null) r.onResponse(code, data);
        }

        void closeGatt() {
            if (gatt == null) return;
            BluetoothGatt g = gatt;
            gatt = null;
            try {
                g.disconnect();
                g.close();
            } catch (SecurityException e) {
                Log.w(TAG, "close", e);
            }
        }

        /** Ends this connection; a pending connect request is answered with REQUEST_FAILED. */
        void close(boolean report) {
            boolean wasReady = profile != null;
            connections.remove(device.getAddress());
            main.removeCallbacks(connectTimeout);
            main.removeCallbacks(discoverTimeout);
            profile = null;
            closeGatt();
            answer(Constants.REQUEST_FAILED, null);
            if (report && wasReady) dispatchStatus(device.getAddress(), Constants.STATUS_DISCONNECTED);
        }

        /** A callback of this connection's live GATT (adopted when it comes during connectGatt itself). */
        boolean mine(BluetoothGatt g) {
            if (gatt == null && opening) gatt = g;
            return current() && g == gatt;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            onMain(() -> {
                if (!mine(g)) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (linked) return;
                    linked = true;
                    main.removeCallbacks(connectTimeout);
                    discoverTries = 0;
                    discover();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (profile != null) close(true);
                    else {
                        main.removeCallbacks(connectTimeout);
                        main.removeCallbacks(discoverTimeout);
                        retryConnect();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onMain(() -> {
                if (!mine(g) || profile != null) return;
                main.removeCallbacks(discoverTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    retryDiscover();
                    return;
                }
                profile = new BleGattProfile(g.getServices());
                answer(Constants.REQUEST_SUCCESS, profile);
                dispatchStatus(device.getAddress(), Constants.STATUS_CONNECTED);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            onMain(() -> {
                BleNotifyResponse r = pendingDescriptor;
                pendingDescriptor = null;
                if (r == null) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    BluetoothGattCharacteristic ch = d.getCharacteristic();
                    notifies.remove(key(ch.getService().getUuid(), ch.getUuid()));
                }
                r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            UUID service = ch.getService() != null ? ch.getService().getUuid() : null;
            UUID character = ch.getUuid();
            byte[] copy = value != null ? value.clone() : null;
            onMain(() -> {
                BleNotifyResponse r = notifies.get(key(service, character));
                if (r != null) r.onNotify(service, character, copy);
            });
        }

        /** Before API 33 the platform calls only this form, with the value set on the characteristic. */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            onCharacteristicChanged(g, ch, ch.getValue());
        }
    }

    // endregion

    // region listeners

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (mac == null || listener == null) return;
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) statusListeners.put(mac, list = new ArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) list.remove(listener);
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) stateListeners.add(listener);
        updateReceiver();
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
        updateReceiver();
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (listener != null && !bondListeners.contains(listener)) bondListeners.add(listener);
        updateReceiver();
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
        updateReceiver();
    }

    /** One receiver for ACTION_STATE_CHANGED and ACTION_BOND_STATE_CHANGED while any listener is registered. */
    private void updateReceiver() {
        boolean wanted = !stateListeners.isEmpty() || !bondListeners.isEmpty();
        if (wanted && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    onBroadcast(intent);
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
        } else if (!wanted && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void onBroadcast(Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) return;
            if (state == BluetoothAdapter.STATE_OFF) {
                stopSearch();
                for (Connection c : new ArrayList<>(connections.values())) c.close(true);
            }
            for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
                l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) return;
            int bond = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            for (BluetoothBondListener l : new ArrayList<>(bondListeners)) {
                l.onBondStateChanged(device.getAddress(), bond);
            }
        }
    }

    // endregion
}
