/*
 * Robolectric test of the mine tab: the back end's profile is changed after sign-in, MainActivity
 * is opened on the mine page, and the name and entry bars are checked against the server's data
 * and the screens they start.
 */
package com.ka.patient.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.braretro.base.FragmentAdapter;
import com.ka.baselib.widget.SettingBar;
import com.ka.patient.ui.MainActivity;
import com.ka.patients.ui.PatientBasicInfoActivity;
import com.ka.report.ui.data.ReportDataActivity;
import com.ka.user.ui.setting.SetActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.router.RouteNavigator;
import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each tap moves the simulated clock on two seconds, clicks the bar's inner btn view and
     * returns the intent the application recorded, or null if nothing started.
     */
    private Intent tap(SettingBar bar) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        bar.findViewById(com.ka.baselib.R.id.btn).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mineShowsTheProfileTheServerHoldsAndOpensItsEntries() {
        Patient patient = Patient.signIn();
        // Entered since the app last cached the user (e.g. on another phone).
        patient.post("app/user-info/update", "{\"name\":\"王五\",\"height\":172,\"weight\":70}");

        RouteNavigator.INSTANCE.navigateToPatientMain(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Item 1 of the bottom bar shows the mine page, which is the second pager fragment.
        main.viewBinding.bottomBar.setSelectedItemId(1);
        MineFragment mine = (MineFragment) ((FragmentAdapter) main.viewBinding.viewPager.getAdapter()).fragments.get(1);
        // Waiting for the name only the server holds shows that mine reads the profile from the
        // back end and not only from the cache written at sign-in.
        Backend.await(() -> "王五".contentEquals(mine.viewBinding.nameText.getText()));

        Intent basic = tap(mine.viewBinding.basicInfoBar);
        assertEquals(PatientBasicInfoActivity.class.getName(), basic.getComponent().getClassName());
        // Opened from mine, the basic info screen gets KEY_IS_PATIENT true, for the patient's own
        // record.
        assertTrue(basic.getBooleanExtra("KEY_IS_PATIENT", false));
        PatientBasicInfoActivity info = Robolectric.buildActivity(PatientBasicInfoActivity.class, basic).setup().get();
        assertEquals("王五", ((TextView) info.viewBinding.barName.findViewById(com.ka.baselib.R.id.content)).getText().toString());
        // Height 172 from the server is shown with a cm suffix.
        assertEquals("172cm", ((TextView) info.viewBinding.barBodyHeight.findViewById(com.ka.baselib.R.id.content)).getText().toString());

        assertEquals(ReportDataActivity.class.getName(), tap(mine.viewBinding.dataBar).getComponent().getClassName());
        assertEquals(SetActivity.class.getName(), tap(mine.viewBinding.settingBar).getComponent().getClassName());
    }
}
