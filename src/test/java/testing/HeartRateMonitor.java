// Stand-in for a BLE heart-rate monitor (a chest strap), the device the app's device page connects to.
// It lives on Robolectric's Bluetooth: it advertises a name with the Heart Rate service (0x180D) to the
// phone's LE scanner, answers a GATT connect with that service (measurement 0x2A37 with its notify
// descriptor, body sensor location 0x2A38), and sends heart-rate measurements (flags byte, then the bpm as
// one byte) to every link that switched notifications on. The phone side (Bluetooth on, BLE feature) is the
// test's: see phoneBluetoothOn.
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Made only through switchOn. Each instance answers for one remote device and holds at most one
 * repeating beat task.
 */
public final class HeartRateMonitor {
    public static final UUID SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    public static final UUID MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    public static final UUID BODY_SENSOR_LOCATION = UUID.fromString("00002a38-0000-1000-8000-00805f9b34fb");
    /**
     * The notify descriptor. beat reads its value to tell whether a link switched notifications
     * on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    /**
     * Beats and the connection answer run on the main looper, so they happen only when the test
     * idles it.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The repeating task of beatEvery, or null when not beating.
     */
    private Runnable beating;

    private HeartRateMonitor(BluetoothDevice device) {
        this.device = device;
    }

    /** Switches the phone's Bluetooth on and gives it the BLE feature, as a phone with Bluetooth has. */
    public static void phoneBluetoothOn(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter(context)).setEnabled(true);
    }

    /**
     * Switches the monitor on: it advertises {@code name} at {@code rssi} from {@code mac}. A scan already
     * running hears it at once; later scans hear it when they start. The phone's Bluetooth must be on (its
     * LE scanner exists only then).
     */
    public static HeartRateMonitor switchOn(Context context, String name, String mac, int rssi) {
        BluetoothAdapter adapter = adapter(context);
        // getRemoteDevice refuses a malformed address with IllegalArgumentException.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        HeartRateMonitor monitor = new HeartRateMonitor(device);
        // From now on every connectGatt to this device goes through accept.
        shadowOf(device).setGattConnectionInterceptor(monitor::accept);

        // The record is parsed from the built advertisement bytes and stamped with the current
        // elapsed time.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement(name)), rssi,
                SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // With no scanner the monitor still accepts connections, but this result is never handed
        // to any scan.
        if (scanner != null) {
            // Stored on the scanner for scans that start later.
            shadowOf(scanner).addScanResult(result);
            // Scans already running get the result at once, on the caller's thread.
            for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
                callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        return monitor;
    }

    public String address() {
        return device.getAddress();
    }

    /** Sends one measurement of {@code bpm} to every connected link with notifications on. */
    public void beat(int bpm) {
        // The cast keeps the low 8 bits: 72 goes out as 72, and 300 wraps to 44.
        byte[] value = {0x00, (byte) bpm}; // flags 0: heart rate as UINT8
        for (BluetoothGatt gatt : links()) {
            BluetoothGattService service = gatt.getService(SERVICE);
            BluetoothGattCharacteristic measurement = service != null ? service.getCharacteristic(MEASUREMENT) : null;
            // A link whose discovery has not found the service is skipped.
            if (measurement == null) continue;
            BluetoothGattDescriptor config = measurement.getDescriptor(CLIENT_CONFIG);
            // The descriptor's value stays unequal until the client writes the enable value, so a
            // link that never did gets no beat.
            if (!Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) continue;
            measurement.setValue(value);
            // The characteristic holds the new value, and the callback gets its own copy of the
            // bytes.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, value.clone());
        }
    }

    /** Sends {@code bpm} every {@code periodMs} on the main looper until stopBeating or switchOff. */
    public void beatEvery(int bpm, long periodMs) {
        // Any earlier task is cancelled first, so two beatEvery calls never double the rate.
        stopBeating();
        beating = new Runnable() {
            @Override
            public void run() {
                beat(bpm);
                // The task reposts itself. The first beat goes out on the next looper turn, then
                // one every periodMs of looper time.
                main.postDelayed(this, periodMs);
            }
        };
        main.post(beating);
    }

    public void stopBeating() {
        if (beating != null) main.removeCallbacks(beating);
        beating = null;
    }

    /** Stops beating and drops every link, as a strap taken off. */
    public void switchOff() {
        stopBeating();
        for (BluetoothGatt gatt : links()) {
            // Each link is told it disconnected. The links are not closed here.
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    /** The links of phones connected to this monitor. */
    private List<BluetoothGatt> links() {
        List<BluetoothGatt> links = new ArrayList<>();
        for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            // A link counts when it is connected, not closed, and has a callback to call.
            if (shadow.isConnected() && !shadow.isClosed() && shadow.getGattCallback() != null) links.add(gatt);
        }
        return links;
    }

    /** A phone asks to connect: the monitor offers its service and accepts once the main looper runs. */
    private void accept(BluetoothGatt gatt) {
        // A fresh service is built for each connecting link, so a descriptor value one link writes
        // is not seen by another.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        measurement.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(measurement);
        BluetoothGattCharacteristic location = new BluetoothGattCharacteristic(BODY_SENSOR_LOCATION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        location.setValue(new byte[] {0x01}); // chest
        service.addCharacteristic(location);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // This service is what discoverServices on this link finds.
        shadow.addDiscoverableService(service);
        // Lets this link switch notifications on for the measurement.
        shadow.allowCharacteristicNotification(measurement);
        // Posted rather than called, so connectGatt returns before the connection callback fires.
        main.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Flags (LE general discoverable, no BR/EDR), the 16-bit service list with 0x180D, the complete name. */
    private static byte[] advertisement(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {2, 0x01, 0x06, 3, 0x03, 0x0D, 0x18}, 0, 7);
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length + 1);
        out.write(0x09);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    private static BluetoothAdapter adapter(Context context) {
        // The adapter of the given context's BluetoothManager.
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }
}
