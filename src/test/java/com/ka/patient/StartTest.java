package com.ka.patient;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.ka.baselib.widget.ProtocolDialogFragment;
import com.ka.patient.ui.launch.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksForTheProtocol() {
        Backend.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> splash.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment") != null);
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment");
        assertNotNull((ProtocolDialogFragment) dialog);
    }
}
