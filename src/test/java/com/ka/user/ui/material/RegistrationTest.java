/*
 * Robolectric tests of patient registration: name, gender and birthday, goal, doctor code, doctor
 * confirmation, then body data. Each step is driven through its fragment's views and checked
 * against the record the backend returns for the signed-in Patient. Saving a step starts the next
 * activity: nextScreen pops that intent, open checks its class and builds it, and step fetches the
 * fragment in R.id.container. Other tests cover the messages for missing answers, an avatar chosen
 * from the album, a scanned doctor code and the BMI bands.
 */
package com.ka.user.ui.material;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.braretro.widget.flowlayout.TagFlowLayout;
import com.google.gson.JsonObject;
import com.ka.baselib.widget.DatePickerDialogFragment;
import com.ka.question.ui.QuestionActivity;
import com.ka.question.ui.QuestionListActivity;
import com.ka.user.R;
import com.ka.user.ui.doctor.DoctorFollowActivity;
import com.ka.user.ui.doctor.DoctorInfoActivity;
import com.ka.user.ui.doctor.fragment.DoctorFollowFragment;
import com.ka.user.ui.doctor.fragment.DoctorInfoFragment;
import com.ka.user.ui.material.fragment.MaterialBirFragment;
import com.ka.user.ui.material.fragment.MaterialFragment;
import com.ka.user.ui.material.fragment.MaterialTargetFragment;
import com.ka.user.ui.material.fragment.PersonBmiFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.navigation2.StepNavigator;
import app.router.RouteNavigator;
import module.scan.core.ScanHelper;
import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pastTheClickThrottle() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /** The next screen started (the system's permission requests are passed over). */
    private Intent nextScreen() {
        // Same loop as in SignInTest: implicit intents with no component are dropped and the wait
        // continues.
        while (true) {
            Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next.getComponent() != null) {
                return next;
            }
        }
    }

    private static <A extends FragmentActivity> A open(Class<A> screen, Intent intent) {
        // Comparing class names first makes a wrong next screen fail with both names, rather than
        // failing later on a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F step(FragmentActivity screen) {
        return (F) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static JsonObject onServer(Patient patient) {
        // Fetches the record again on every call, so a read taken after a click shows the state
        // saved by that click.
        return patient.get("app/user-info").getAsJsonObject();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachRegistrationStepIsSavedAndOpensTheNext() {
        Patient patient = Patient.signIn();

        // Step 1 routes to the name screen, the first registration step.
        StepNavigator.INSTANCE.navigateForPatient(app, 1);
        MaterialActivity material = open(MaterialActivity.class, nextScreen());
        MaterialFragment name = step(material);
        // The padded name is stored trimmed.
        name.viewBinding.etName.setText(" 张三 ");
        name.viewBinding.btnOk.performClick();
        // The next screen is awaited before the server is read, since it starts only after the
        // save has been done.
        MaterialBirActivity birth = open(MaterialBirActivity.class, nextScreen());
        assertEquals("张三", onServer(patient).get("name").getAsString());
        assertEquals(1, onServer(patient).get("step").getAsInt());

        MaterialBirFragment genderAndBirthday = step(birth);
        genderAndBirthday.viewBinding.ivMale.performClick();
        // The date picker opens as a child fragment; the idle commits it before it is looked up.
        genderAndBirthday.viewBinding.etDate.performClick();
        idle();
        DatePickerDialogFragment picker = (DatePickerDialogFragment) genderAndBirthday.getChildFragmentManager().getFragments().get(0);
        // OK accepts the picker's preset date, which the field then shows.
        picker.viewBinding.okText.performClick();
        assertEquals("1980-01-01", genderAndBirthday.viewBinding.etDate.getText().toString());
        genderAndBirthday.viewBinding.btnOk.performClick();
        MaterialTargetActivity target = open(MaterialTargetActivity.class, nextScreen());
        JsonObject saved = onServer(patient);
        assertEquals("male", saved.get("gender").getAsString());
        assertEquals("1980-01-01", saved.get("birthday").getAsString());
        assertEquals(2, saved.get("step").getAsInt());
        // Opened again, as a restart does, the step shows the stored gender.
        MaterialBirFragment again = step(Robolectric.buildActivity(MaterialBirActivity.class).setup().get());
        assertEquals(View.VISIBLE, again.viewBinding.ivCheckMale.getVisibility());
        assertEquals("male", again.viewModel.getCachedUser().getGender());

        MaterialTargetFragment goal = step(target);
        // Tapping the tag at index 1 is saved as target 2.
        tags(goal).getChildAt(1).performClick();
        goal.viewBinding.btnOk.performClick();
        DoctorFollowActivity follow = open(DoctorFollowActivity.class, nextScreen());
        assertEquals(2, onServer(patient).get("target").getAsInt());
        assertEquals(3, onServer(patient).get("step").getAsInt());
        // Starting the doctor step finishes all three earlier screens.
        assertTrue(material.isFinishing() && birth.isFinishing() && target.isFinishing());

        DoctorFollowFragment code = step(follow);
        // A doctor code the backend knows, which leads to that doctor's details.
        code.viewBinding.etNum.setText("100001");
        code.viewBinding.btnOk.performClick();
        DoctorInfoActivity info = open(DoctorInfoActivity.class, nextScreen());
        DoctorInfoFragment doctor = step(info);
        assertEquals("张明", doctor.viewBinding.tvName.getText().toString());
        assertEquals("心内科", doctor.viewBinding.tvSection.getText().toString());
        doctor.viewBinding.btnOk.performClick();
        assertEquals(QuestionActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("d1", onServer(patient).get("doctorId").getAsString());
        assertEquals(4, onServer(patient).get("step").getAsInt());
        assertTrue(follow.isFinishing() && info.isFinishing());

        // The questionnaire opens the body data step next.
        RouteNavigator.INSTANCE.navigateToBmi(app);
        PersonBmiActivity body = open(PersonBmiActivity.class, nextScreen());
        PersonBmiFragment rulers = step(body);
        // The rulers start at 55 kg and 160 cm (the values saved below): 55 / 1.6² = 21.48, shown
        // as "21.5" and banded normal.
        assertEquals("21.5", rulers.viewBinding.tvBmi.getText().toString());
        assertEquals("正常", rulers.viewBinding.tvBmiLevel.getText().toString());
        rulers.viewBinding.btnOk.performClick();
        assertEquals(QuestionListActivity.class.getName(), nextScreen().getComponent().getClassName());
        saved = onServer(patient);
        assertEquals(160, saved.get("height").getAsInt());
        assertEquals(55f, saved.get("weight").getAsFloat(), 0.01f);
        assertEquals(5, saved.get("step").getAsInt());
    }

    private static TagFlowLayout tags(MaterialTargetFragment goal) {
        View view = goal.viewBinding.llTag;
        // Descends through first children until the tag layout is found; a non-group on the way
        // fails the cast.
        while (!(view instanceof TagFlowLayout)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (TagFlowLayout) view;
    }

    @Test
    public void aStepWithoutItsAnswerSaysWhatIsMissingAndStays() {
        Patient.signIn();

        // Each step's screen is built directly without an intent, so no earlier step is needed.
        MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        MaterialFragment name = step(material);
        // A name of spaces only counts as empty.
        name.viewBinding.etName.setText("   ");
        name.viewBinding.btnOk.performClick();
        idle();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        MaterialBirFragment birthday = step(Robolectric.buildActivity(MaterialBirActivity.class).setup().get());
        birthday.viewBinding.btnOk.performClick();
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());

        MaterialTargetFragment goal = step(Robolectric.buildActivity(MaterialTargetActivity.class).setup().get());
        goal.viewBinding.btnOk.performClick();
        assertEquals("请选择目标", ShadowToast.getTextOfLatestToast());

        DoctorFollowFragment code = step(Robolectric.buildActivity(DoctorFollowActivity.class).setup().get());
        code.viewBinding.btnOk.performClick();
        assertEquals("请输入医生码", ShadowToast.getTextOfLatestToast());
        code.viewBinding.etNum.setText("999999");
        // A second tap on the same button needs the clock moved on again, past the click throttle.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        code.viewBinding.btnOk.performClick();
        // An unknown code comes back from the server as an error shown in a dialog, not a toast.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("医生不存在", error.getText().toString());

        idle();
        // None of the failed steps started another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAvatarFromTheAlbumIsUploadedAndSavedWithTheName() throws Exception {
        Patient patient = Patient.signIn();
        // With these permissions granted the avatar tap shows its menu rather than asking for
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "face.jpg");
        byte[] bytes = "a small face picture".getBytes(StandardCharsets.UTF_8);
        // The file's exact bytes are compared with the download at the end.
        Files.write(photo.toPath(), bytes);

        MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        MaterialFragment name = step(material);
        name.viewBinding.ivHeader.performClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item at position 1 opens the album picker for a result.
        menu.getListView().performItemClick(null, 1, 1);
        idle();
        Intent album = shadowOf(material).getNextStartedActivityForResult().intent;
        // Clears the other queued starts so the next nextScreen sees only the save's navigation.
        shadowOf(app).clearNextStartedActivities();
        // The picker's answer is a list holding one path under "select_result".
        shadowOf(material).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        // headImg on the cached user is set only once the upload is done, so the save below sends
        // the uploaded URL.
        Backend.await(() -> !name.viewModel.getCachedUser().getHeadImg().isEmpty());

        name.viewBinding.etName.setText("李四");
        name.viewBinding.btnOk.performClick();
        assertEquals(MaterialBirActivity.class.getName(), nextScreen().getComponent().getClassName());
        String url = onServer(patient).get("headImg").getAsString();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        // The stored URL is served by the local backend, and the download must match the written
        // bytes exactly.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void aScannedDoctorCodeFillsTheCodeField() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        DoctorFollowActivity follow = Robolectric.buildActivity(DoctorFollowActivity.class).setup().get();
        DoctorFollowFragment code = step(follow);
        code.viewBinding.ivScan.performClick();
        idle();
        // Tapping scan starts the scanner for a result, marked by its action.
        Intent scan = shadowOf(follow).getNextStartedActivityForResult().intent;
        assertEquals(ScanHelper.ACTION_SCAN, scan.getAction());

        // A cancelled scan leaves the field empty.
        shadowOf(follow).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("", code.viewBinding.etNum.getText().toString());
        // A successful scan fills the field with the text found under EXTRA_RESULT.
        shadowOf(follow).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ScanHelper.EXTRA_RESULT, "200001"));
        idle();
        assertEquals("200001", code.viewBinding.etNum.getText().toString());
    }

    @Test
    public void theBmiIsBandedLowNormalOrHigh() {
        PersonBmiFragment rulers = step(Robolectric.buildActivity(PersonBmiActivity.class).setup().get());
        // Worked bands at 1.7 m (1.7² = 2.89): 50 kg gives 17.30, low; 65 gives 22.49, normal; 75
        // gives 25.95, shown as "26.0", high; 95 gives 32.87, high; 0 gives 0.0, low. So 26.0 is
        // already high while 22.5 is normal.
        float[][] weightHeight = {{50f, 170f}, {65f, 170f}, {75f, 170f}, {95f, 170f}, {0f, 170f}};
        String[] bmi = {"17.3", "22.5", "26.0", "32.9", "0.0"};
        String[] band = {"偏低", "正常", "偏高", "偏高", "偏低"};
        for (int i = 0; i < bmi.length; i++) {
            // calculateBmi is called on the view model directly, and the view shows the result
            // without the looper being idled.
            rulers.viewModel.calculateBmi(weightHeight[i][0], weightHeight[i][1]);
            assertEquals(bmi[i], rulers.viewBinding.tvBmi.getText().toString());
            assertEquals(band[i], rulers.viewBinding.tvBmiLevel.getText().toString());
        }
    }
}
