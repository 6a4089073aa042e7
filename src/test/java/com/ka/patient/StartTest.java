package com.ka.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import android.content.Intent;

import com.ka.baselib.entity.UserCache;
import com.ka.baselib.entity.UserInfoEntity;
import com.ka.baselib.widget.ProtocolDialogFragment;
import com.ka.patient.ui.MainActivity;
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

    @Test
    public void aSignedInRegisteredUserGoesToTheMainScreenWithItsTabs() {
        Backend.server();
        UserCache.INSTANCE.saveAcceptProtocolStatus();
        UserCache.INSTANCE.saveToken("token-of-a-registered-user");
        UserInfoEntity user = new UserInfoEntity();
        user.setStep(5);
        UserCache.INSTANCE.saveUserInfo(user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(2, main.viewBinding.bottomBar.getMenu().size());
        assertEquals("我的", main.viewBinding.bottomBar.getMenu().getItem(1).getTitle().toString());
        assertEquals(2, main.viewBinding.viewPager.getAdapter().getCount());
    }
}
