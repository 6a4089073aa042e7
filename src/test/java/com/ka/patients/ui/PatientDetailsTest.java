/*
 * Robolectric tests of the patient details screen, opened through the router with a patient id.
 * The details load from the back end into the view model's detail result and the header. The
 * basic-info bar opens PatientBasicInfoActivity with the patient flag off, and the prescription
 * bar is refused until a sport test exists. A second sign-in shows that the details are refused to
 * another patient.
 */
package com.ka.patients.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ka.baselib.entity.UserInfoEntity;
import com.ka.baselib.widget.SettingBar;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.executor.result.ApiResult;
import app.executor.result.ResultStatus;
import app.router.RouteNavigator;
import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class PatientDetailsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The details screen as a message of the patient opens it. */
    private PatientDetailsActivity details(String patientId) {
        RouteNavigator.INSTANCE.navigateToPatientDetails(app, patientId);
        return Robolectric.buildActivity(PatientDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private Intent tap(SettingBar bar) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        bar.findViewById(com.ka.baselib.R.id.btn).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A load counts as done only when the LiveData holds a result with SUCCESS status; null means
     * nothing has arrived yet.
     */
    private static boolean loaded(PatientDetailsActivity screen) {
        ApiResult<UserInfoEntity> result = screen.viewModel.getDetailResult().getValue();
        return result != null && result.getStatus() == ResultStatus.SUCCESS;
    }

    private static String content(SettingBar bar) {
        return ((TextView) bar.findViewById(com.ka.baselib.R.id.content)).getText().toString();
    }

    @Test
    public void theDetailsOfThePatientLoadAndOpenTheBasicInfo() {
        Patient patient = Patient.signIn();
        // The birthday is sent without zero padding; the basic info screen is expected to show it
        // padded.
        patient.post("app/user-info/update", "{\"name\":\"张三\",\"gender\":\"male\",\"birthday\":\"1980-5-6\",\"height\":172,\"weight\":70}");
        PatientDetailsActivity screen = details(patient.id);
        Backend.await(() -> "张三".contentEquals(screen.viewBinding.tvName.getText()));
        assertEquals("性别：男", screen.viewBinding.tvGender.getText().toString());
        // Age is the number of full years since the birthday, so the expected value follows
        // today's date.
        int age = Period.between(LocalDate.of(1980, 5, 6), LocalDate.now()).getYears();
        assertEquals("年龄：" + age, screen.viewBinding.tvAge.getText().toString());

        Intent basic = tap(screen.viewBinding.btnBasicInfo);
        // The default of true makes a missing extra fail the check, so this proves the flag is
        // sent as false.
        assertFalse(basic.getBooleanExtra("KEY_IS_PATIENT", true));
        PatientBasicInfoActivity info = Robolectric.buildActivity(PatientBasicInfoActivity.class, basic).setup().get();
        assertEquals("男", content(info.viewBinding.barGender));
        assertEquals("1980-05-06", content(info.viewBinding.barBirth));
        assertEquals("172cm", content(info.viewBinding.barBodyHeight));
        // Weight 70 is shown with one decimal place.
        assertEquals("70.0kg", content(info.viewBinding.barBodyWeight));
        // BMI is 70 / 1.72² = 70 / 2.9584 ≈ 23.66, shown as 23.7.
        assertEquals("23.7", content(info.viewBinding.barBMI));
    }

    @Test
    public void aNewPrescriptionWaitsForTheSportTestAndOthersAreNotShown() {
        Patient patient = Patient.signIn();
        PatientDetailsActivity own = details(patient.id);
        Backend.await(() -> loaded(own));
        // With no gender saved, the line reads female.
        assertEquals("性别：女", own.viewBinding.tvGender.getText().toString());
        // Before the sport test, the prescription bar starts nothing and a toast gives the reason.
        assertNull(tap(own.viewBinding.btnSportsPrescription));
        assertEquals("患者需要完成运动测试、才能新增处方", ShadowToast.getTextOfLatestToast());

        // Signed in as another patient, this one's details are refused.
        Patient.signIn();
        // After the second sign-in, the same patient id is requested as a different patient.
        PatientDetailsActivity stranger = details(patient.id);
        Backend.await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal comes as a toast, and the detail result never reaches SUCCESS.
        assertFalse(loaded(stranger));
    }
}
