/*
 * Checks requestLocationPermissionsFragmentBle from a fragment: it asks for fine location,
 * Bluetooth and Bluetooth admin in one request. If any is denied it answers false and shows a
 * toast. When all are already granted it answers true at once, with no toast.
 */
package com.ka.baselib.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AMLocationManagerTest {

    /** The device page's form (DeviceFragment): location and Bluetooth, asked once, answered as one Boolean. */
    @Test
    public void theBluetoothPermissionsAreAskedAndAnsweredAsOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = new Fragment();
        // commitNow attaches the headless fragment at once, so it has a host activity to request
        // permissions through.
        host.getSupportFragmentManager().beginTransaction().add(page, "device").commitNow();
        List<Boolean> answers = new ArrayList<>();

        AMLocationManager.INSTANCE.requestLocationPermissionsFragmentBle(page, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN), Arrays.asList(asked.requestedPermissions));
        // Only BLUETOOTH is denied here, yet the single answer is false and the toast appears, so
        // one refusal fails the whole request.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false), answers);
        assertEquals("无法获取位置权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        // Clearing earlier toasts makes the final null check about this call alone.
        ShadowToast.reset();
        AMLocationManager.INSTANCE.requestLocationPermissionsFragmentBle(page, answers::add);
        // With everything granted, the answer arrives without idling the looper, so it is given
        // synchronously.
        assertEquals(Arrays.asList(false, true), answers);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
