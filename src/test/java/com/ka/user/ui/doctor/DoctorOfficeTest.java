/*
 * Checks the hospital-and-department step: the department list stays closed until a hospital is
 * chosen, and saving without one asks for the hospital. Both values are picked in bottom pickers,
 * and saving stores them in the user's info. The screen is started from a plain host activity
 * through DoctorOfficeActivity.Launcher, and the fragment in its container is driven directly.
 * picker idles the main looper so the dialog commit runs, then takes the newest child fragment.
 */
package com.ka.user.ui.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ka.baselib.widget.BottomDialogFragment;
import com.ka.user.R;
import com.ka.user.ui.doctor.fragment.DoctorOfficeFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class DoctorOfficeTest {

    private static BottomDialogFragment picker(DoctorOfficeFragment office) {
        // The dialog's fragment commit runs only when the looper idles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (BottomDialogFragment) office.getChildFragmentManager().getFragments().get(office.getChildFragmentManager().getFragments().size() - 1);
    }

    @Test
    public void theHospitalAndDepartmentChosenAreSaved() {
        Patient patient = Patient.signIn();
        // Moves the simulated clock on before any click is made.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Opened from the name step of a doctor's registration (MaterialFragment).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The start is recorded on the host's shadow, and the screen is built from that Intent.
        DoctorOfficeActivity.Launcher.start(host);
        DoctorOfficeActivity screen = Robolectric.buildActivity(DoctorOfficeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        DoctorOfficeFragment office = (DoctorOfficeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);

        // No department list before a hospital; saving asks for the hospital first.
        office.viewBinding.llOffice.performClick();
        // Without a hospital no picker is added.
        assertEquals(0, office.getChildFragmentManager().getFragments().size());
        office.viewBinding.btnOk.performClick();
        assertEquals("请选择你所在医院", ShadowToast.getTextOfLatestToast());

        // The hospital list must be loaded before its picker can open.
        Backend.await(() -> office.viewModel.getHospital().getValue() != null);
        office.viewBinding.llHospital.performClick();
        BottomDialogFragment hospitals = picker(office);
        // The second value gives 市中心医院.
        hospitals.viewBinding.pickerView.smoothScrollToValue(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        hospitals.viewBinding.okText.performClick();
        assertEquals("市中心医院", office.viewBinding.etHospital.getText().toString());

        office.viewBinding.llOffice.performClick();
        // Confirming at the first position gives 内分泌科.
        picker(office).viewBinding.okText.performClick();
        assertEquals("内分泌科", office.viewBinding.etOffice.getText().toString());

        // Moves the clock on again before the save click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        office.viewBinding.btnOk.performClick();
        Backend.await(screen::isFinishing);
        // Reads the user info back from the back end to confirm both names were saved.
        JsonObject saved = patient.get("app/user-info").getAsJsonObject();
        assertEquals("市中心医院", saved.get("hospitalName").getAsString());
        assertEquals("内分泌科", saved.get("departmentName").getAsString());
    }
}
