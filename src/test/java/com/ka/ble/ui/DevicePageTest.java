/*
 * Exercises the Bluetooth device page end to end on Robolectric, with simulated heart-rate straps
 * advertising. The page is opened through RouteNavigator, as other screens open it. The test
 * reads, sorts and taps rows in the scan list and the remembered-device list, and watches
 * LiveEventBus keys for connect status, heart rate and connect success. Setup grants location and
 * Bluetooth permissions, stores an app config that lists HRM, and switches the phone's Bluetooth
 * on. Teardown switches every strap off, lets that settle, and then removes the bus observers each
 * test registered.
 */
package com.ka.ble.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.router.RouteNavigator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ka.baselib.entity.AppConfigEntity;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.ext.LiveEventBusKey;
import com.ka.baselib.widget.TipsDialogFragment;
import com.ka.ble.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;
import testing.HeartRateMonitor;

/**
 * The device page (/ble/device) on Robolectric's Bluetooth, with heart-rate straps from testing.HeartRateMonitor.
 * BleManager.Holder is one object for the whole JVM and drops a connect status equal to the last one it saw, so
 * every strap a test switches on is taken off again afterwards (its link drops: the manager's last status is
 * "disconnected" for the next test).
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePageTest {
    /**
     * Kotlin object holding the bus key names. Its getters supply the keys passed to events().
     */
    private static final LiveEventBusKey KEYS = LiveEventBusKey.INSTANCE;

    private Application app;
    private DeviceActivity page;
    /**
     * Every strap a test switches on, kept so that teardown can switch each one off.
     */
    private final List<HeartRateMonitor> straps = new ArrayList<>();
    /**
     * Observer removals queued by events(). They run only after the straps are off and settled.
     */
    private final List<Runnable> cleanups = new ArrayList<>();

    @Before
    public void phoneWithBluetoothAndAConfigThatAcceptsHrmStraps() {
        // Called first; its return value is not needed here.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        AppConfigEntity config = new AppConfigEntity();
        // The scan offers only names matched against this list. The scan test keeps "HRM-Pro" and
        // "My HRM 2" and drops "Watch", so the match is not limited to a name prefix.
        config.setBluetooth(Collections.singletonList("HRM"));
        UserCache.INSTANCE.cacheAppConfig(config);
        HeartRateMonitor.phoneBluetoothOn(app);
    }

    @After
    public void takeTheStrapsOff() {
        for (HeartRateMonitor strap : straps) strap.switchOff();
        // Gives the disconnects 100 ms to be processed before the observers are removed.
        settle(100);
        for (Runnable cleanup : cleanups) cleanup.run();
    }

    private HeartRateMonitor strap(String name, String mac, int rssi) {
        HeartRateMonitor strap = HeartRateMonitor.switchOn(app, name, mac, rssi);
        straps.add(strap);
        return strap;
    }

    /**
     * Records every value posted under key from now on. observeForever needs no lifecycle owner,
     * so its removal is queued in cleanups to keep observers from piling up across tests.
     */
    private <T> List<T> events(String key, Class<T> type) {
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        LiveEventBus.get(key, type).observeForever(observer);
        cleanups.add(() -> LiveEventBus.get(key, type).removeObserver(observer));
        return seen;
    }

    /**
     * Advances the Robolectric main looper by ms, running delayed tasks that fall due in that
     * time.
     */
    private static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the page as a motion screen does (RouteNavigator.navigateToBleDevice) and lets the first scan run. */
    private DeviceFragment openDevicePage(boolean fromMotionPage) {
        AppCompatActivity opener = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The router builds the intent, and DeviceActivity is then started with that exact intent,
        // so the fromMotionPage flag travels however the router encodes it.
        RouteNavigator.INSTANCE.navigateToBleDevice(opener, fromMotionPage);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        page = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        // 1.5 seconds lets the first scan hear the switched-on straps before any rows are read.
        settle(1500);
        return (DeviceFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The rows top to bottom as the user reads them: "name|connect text". */
    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out at 1080 px wide, with up to 4000 px of height, makes the
        // RecyclerView create and bind its row views. The height must fit every row, or some rows
        // would not exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) children.add(list.getChildAt(i));
        // Child order need not match screen order, so rows are sorted by their top edge.
        children.sort(Comparator.comparingInt(View::getTop));
        List<String> rows = new ArrayList<>();
        for (View row : children) {
            rows.add(((TextView) row.findViewById(R.id.tv_content)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_option)).getText());
        }
        return rows;
    }

    private static void tapRow(RecyclerView list, String name) {
        // Called only to force layout so the children exist; its result is unused.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_content)).getText().toString().equals(name)) {
                row.performClick();
                // 1200 ms covers the connect that a tap on a row starts.
                settle(1200);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theDevicePageListsTheStrapItHears() {
        strap("HRM-Pro", "00:11:22:33:44:55", -50);
        DeviceFragment devices = openDevicePage(false);

        assertEquals("连接设备", page.toolbar.getTitle().toString());
        // An empty connect text means the strap was found but is not connected.
        assertEquals(Collections.singletonList("HRM-Pro|"), rows(devices.viewBinding.includeRecyclerView.list));
        assertEquals(View.GONE, devices.viewBinding.recyclerViewComm.getVisibility());
    }

    @Test
    public void tappingAStrapConnectsItAndItsHeartRateIsPosted() {
        HeartRateMonitor strap = strap("HRM-Pro", "00:11:22:33:44:55", -50);
        List<Boolean> status = events(KEYS.getEVENT_KEY_CONNECT_STATUS(), Boolean.class);
        List<Integer> rates = events(KEYS.getEVENT_KEY_HEART_RATE(), Integer.class);
        List<Boolean> connected = events(KEYS.getEVENT_KEY_CONNECT_SUC(), Boolean.class);
        DeviceFragment devices = openDevicePage(false);

        tapRow(devices.viewBinding.includeRecyclerView.list, "HRM-Pro");
        // Once connected, the strap leaves the scan list and appears in the remembered list marked
        // as connected.
        assertEquals(Collections.emptyList(), rows(devices.viewBinding.includeRecyclerView.list));
        assertEquals(Collections.singletonList("HRM-Pro|已连接"), rows(devices.viewBinding.recyclerViewComm));
        assertEquals(View.VISIBLE, devices.viewBinding.tvComm.getVisibility());
        assertEquals(Collections.singletonList(true), status);
        assertTrue(UserCache.INSTANCE.getBleConStatus());

        strap.beat(72);
        // A short settle lets the 72 bpm reading be posted on the bus.
        settle(10);
        assertEquals(Collections.singletonList(72), rates);

        // The rest button posts connect success once and finishes the page.
        devices.viewBinding.btnRest.performClick();
        assertEquals(Collections.singletonList(true), connected);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bluetoothOffShowsTheTipAndSwitchingItOffPostsDisconnected() {
        // Bluetooth is off before the page opens, so the page shows its tip dialog instead of
        // scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        strap("HRM-Pro", "00:11:22:33:44:55", -50);
        List<Boolean> status = events(KEYS.getEVENT_KEY_CONNECT_STATUS(), Boolean.class);
        DeviceFragment devices = openDevicePage(true);

        TipsDialogFragment tip = (TipsDialogFragment) devices.getChildFragmentManager().findFragmentByTag("TipsDialogFragment");
        assertEquals("立即开启", tip.viewBinding.okText.getText().toString());
        tip.viewBinding.okText.performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The state change is broadcast by hand so that the page's receiver sees Bluetooth come on
        // and starts the scan.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        settle(500);
        assertEquals(Collections.singletonList("HRM-Pro|"), rows(devices.viewBinding.includeRecyclerView.list));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        settle(100);
        // Nothing was connected, so the only status posted is false, when Bluetooth goes off.
        assertEquals(Collections.singletonList(false), status);
    }

    @Test
    public void aPhoneWithoutBluetoothLeIsToldSoToo() {
        // Without the Bluetooth LE feature, the page shows the same tip dialog.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        DeviceFragment devices = openDevicePage(false);
        assertNotNull(devices.getChildFragmentManager().findFragmentByTag("TipsDialogFragment"));
    }

    @Test
    public void theScanKeepsConfiguredNamesOncePerDeviceAndLeavesOutRememberedOnes() {
        // The remembered list is stored as JSON. HRM-Old is in it, so the scan must leave it out
        // even though it advertises.
        UserCache.INSTANCE.saveHisConBle("[{\"name\":\"HRM-Old\",\"macAddress\":\"00:11:22:33:44:77\",\"rssi\":-90}]");
        strap("HRM-Pro", "00:11:22:33:44:55", -50);
        strap("Watch", "00:11:22:33:44:66", -40);
        strap("My HRM 2", "00:11:22:33:44:88", -60);
        strap("HRM-Old", "00:11:22:33:44:77", -70);
        DeviceFragment devices = openDevicePage(false);
        // Watch is not a configured name and HRM-Old is remembered, which leaves two rows. Both
        // lists are sorted because the test fixes no order for scan results.
        List<String> expected = Arrays.asList("HRM-Pro|", "My HRM 2|");
        List<String> scanned = rows(devices.viewBinding.includeRecyclerView.list);
        Collections.sort(scanned);
        assertEquals(expected, scanned);

        // A pull-to-refresh scans again. The same two rows, each appearing once, show that a
        // rescan adds no duplicates.
        devices.viewBinding.includeRecyclerView.refreshLayout.autoRefresh();
        settle(2000);
        scanned = rows(devices.viewBinding.includeRecyclerView.list);
        Collections.sort(scanned);
        assertEquals(expected, scanned);
    }

    @Test
    public void theStrongestRememberedStrapIsConnectedOnTopAndANewOneGoesFirstInTheHistory() {
        // Both remembered straps carry connectStatus 1. The one with the stronger RSSI, -40
        // against -80, is the one expected connected and on top.
        UserCache.INSTANCE.saveHisConBle("[{\"name\":\"HRM-Far\",\"macAddress\":\"00:11:22:33:44:77\",\"rssi\":-80,\"connectStatus\":1},"
                + "{\"name\":\"HRM-Near\",\"macAddress\":\"00:11:22:33:44:88\",\"rssi\":-40,\"connectStatus\":1}]");
        strap("HRM-Far", "00:11:22:33:44:77", -80);
        strap("HRM-Near", "00:11:22:33:44:88", -40);
        List<Boolean> reconnected = events(KEYS.getEVENT_KEY_CONNECT_SUC_MOTION(), Boolean.class);
        DeviceFragment devices = openDevicePage(true); // as a video screen reopens it after a disconnect
        RecyclerView history = devices.viewBinding.recyclerViewComm;
        assertEquals(Arrays.asList("HRM-Near|已连接", "HRM-Far|"), rows(history));

        // The top row is the connected strap: tapping it keeps it and connects nothing else.
        tapRow(history, "HRM-Near");
        assertEquals(Arrays.asList("HRM-Near|已连接", "HRM-Far|"), rows(history));

        // A new strap from the scan list replaces the connected one and is remembered first.
        strap("HRM-New", "00:11:22:33:44:55", -60);
        tapRow(devices.viewBinding.includeRecyclerView.list, "HRM-New");
        assertEquals(Arrays.asList("HRM-New|已连接", "HRM-Far|", "HRM-Near|"), rows(history));
        List<String> saved = new ArrayList<>();
        // Pulls the names out of the stored JSON in order, so the saved history is checked and not
        // just the displayed rows.
        Matcher names = Pattern.compile("\"name\":\"([^\"]+)\"").matcher(UserCache.INSTANCE.getHisConBle());
        while (names.find()) saved.add(names.group(1));
        assertEquals(Arrays.asList("HRM-New", "HRM-Far", "HRM-Near"), saved);

        devices.viewBinding.btnRest.performClick();
        // Opened from a motion screen, the rest button posts on the motion connect-success key.
        assertEquals(Collections.singletonList(true), reconnected);
    }
}
