/*
 * Checks that ImagePreviewUtils.show, given a list of image URLs and index 1, starts an
 * ACTION_VIEW activity whose data is the second URL.
 */
package app.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewUtilsTest {

    /** The report files' form (ReportDataFileDetailActivity): the tapped image of the list is shown. */
    @Test
    public void theTappedImageOfTheListIsShown() {
        // setup() takes the activity through create, start and resume, so it can start another
        // activity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImagePreviewUtils.Companion.show(host, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:1/patient-files/image/a.jpg", "http://127.0.0.1:1/patient-files/image/b.jpg")), 1);
        // Robolectric records started intents instead of launching them; this returns the one that
        // show started.
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertEquals("http://127.0.0.1:1/patient-files/image/b.jpg", shown.getDataString());
    }
}
