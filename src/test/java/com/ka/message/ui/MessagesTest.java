/*
 * Drives the message list screen against the test backend with a signed-in patient. It opens the
 * list through RouteNavigator, waits for a first page of ten, and swipes to load more. It taps
 * rows and reads which activity each tap starts, and checks read status both by the title colour
 * and on the server. Backend.await polls until the adapter or view model reaches the wanted state,
 * so the tests do not rely on fixed delays.
 */
package com.ka.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.web.WebH5ViewActivity;
import com.ka.baselib.widget.TipsDialogFragment;
import com.ka.baselib.web.WebViewActivity;
import com.ka.message.R;
import com.ka.message.entity.Messages;
import com.ka.patients.ui.PatientDetailsActivity;
import com.ka.report.ui.data.ReportDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.executor.result.ResultStatus;
import app.router.RouteNavigator;
import testing.Backend;
import testing.Patient;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The message list as the home screen's message icon opens it, with its first page shown. */
    private MessageActivity messageList() {
        // The router starts the activity from the application context, and the recorded intent is
        // then used to build the real activity.
        RouteNavigator.INSTANCE.navigateToMessageList(app);
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Ten rows are taken as a full first page.
        Backend.await(() -> list.mAdapter.getData().size() == 10);
        return list;
    }

    private static View row(MessageActivity screen, int position) {
        RecyclerView list = screen.getBinding().list;
        // Scrolling first makes the RecyclerView bind the row, since only bound rows have view
        // holders. Idling lets the scroll's layout run.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The position of the first message redirecting as redirectType (and of type, when given). */
    private static int first(MessageActivity screen, String redirectType, String type) {
        for (int i = 0; i < screen.mAdapter.getData().size(); i++) {
            Messages m = screen.mAdapter.getData().get(i);
            if (redirectType.equals(m.getRedirectType()) && (type == null || type.equals(m.getType()))) {
                return i;
            }
        }
        throw new AssertionError("no " + redirectType + " message");
    }

    private Intent tap(MessageActivity screen, int position) {
        row(screen, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next intent the app started, or null when the tap started nothing, which the
        // plain-notice case relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Sends a down, a move and an up, travelling 200 px upward from 80% of the view's height, so
     * the refresh layout takes it as a pull-up to load the next page.
     */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    @Test
    public void theListPagesAndATappedMessageIsReadAndOpensItsScreen() {
        Patient patient = Patient.signIn();
        MessageActivity screen = messageList();
        // Binding the last row of the first page scrolls the list to its end, so the swipe can
        // load more.
        row(screen, 9);
        swipeUp(screen.getBinding().refreshLayout);
        // Twelve messages in all means the second page added two.
        Backend.await(() -> screen.mAdapter.getData().size() == 12);

        int detail = first(screen, "patientDetail", null);
        TextView title = row(screen, detail).findViewById(R.id.tvMessageTitle);
        // An unread message's title is black; after reading, the same row is expected in gray.
        assertEquals(ContextCompat.getColor(app, R.color.text_black), title.getCurrentTextColor());
        Intent opened = tap(screen, detail);
        assertEquals(PatientDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(patient.id, opened.getStringExtra("KEY_ID"));
        String id = screen.mAdapter.getData().get(detail).getId();
        // Waits for the mark-as-read call started by the tap to succeed before the server is
        // asked.
        Backend.await(() -> screen.getMViewModel().getReadResult().getValue() != null
                && screen.getMViewModel().getReadResult().getValue().getStatus() == ResultStatus.SUCCESS);
        // Fetches up to 100 entries in one page so that the tapped message is among them, then
        // checks that its readStatus is 1.
        JsonObject onServer = patient.post("message/list", "{\"page\":1,\"pageLimit\":100}").getAsJsonObject();
        onServer.getAsJsonArray("entries").forEach(m -> {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
                assertEquals(1, m.getAsJsonObject().get("readStatus").getAsInt());
            }
        });

        // Pulled again, the list starts over at the first page and shows the message as read.
        screen.getBinding().refreshLayout.autoRefresh();
        // A size of ten shows that the refresh replaced the list rather than appending to it.
        Backend.await(() -> screen.mAdapter.getData().size() == 10 && screen.mAdapter.getData().get(detail).getReadStatus() == 1);
        title = row(screen, detail).findViewById(R.id.tvMessageTitle);
        assertEquals(ContextCompat.getColor(app, R.color.text_gray), title.getCurrentTextColor());
    }

    /** Offline, a failed page ends the pull and shows a notice; the user stays signed in. */
    @Test
    public void aFailedPageEndsThePullAndKeepsTheUserSignedIn() {
        Patient.signIn();
        MessageActivity screen = messageList();
        Backend.whileDown(() -> {
            // A null active network makes the screen see the phone as offline while the backend is
            // down.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            screen.getBinding().refreshLayout.autoRefresh();
            Backend.await(() -> screen.getMViewModel().getMessages().getValue().getStatus() == ResultStatus.ERROR);
        });
        // autoRefresh returning true shows that the failed pull has ended and a new one can start.
        assertTrue(screen.getBinding().refreshLayout.autoRefresh());
        assertTrue(UserCache.INSTANCE.isLogin());
        TipsDialogFragment notice = (TipsDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment");
        assertEquals("网络异常，请稍后再试", notice.viewBinding.input.getText().toString());
    }

    @Test
    public void aMessageOpensTheScreenItsRedirectTypeNames() {
        Patient patient = Patient.signIn();
        MessageActivity screen = messageList();

        Intent page = tap(screen, first(screen, "url", "12"));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("WebViewActivity_data");
        // The expected URL is the API base with its patient path swapped for the page path.
        assertEquals(Backend.server().apiBase().replace("/api/patient/", "/pages/patient-funlog.html"), url);
        // A url message of type 11 opens the H5 view instead of the plain web view.
        Intent help = tap(screen, first(screen, "url", "11"));
        assertEquals(WebH5ViewActivity.class.getName(), help.getComponent().getClassName());

        Intent data = tap(screen, first(screen, "dataIndex", null));
        assertEquals(ReportDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals(patient.id, data.getStringExtra("KEY_INFO"));

        // A plain notice leads nowhere.
        int notice = 0;
        assertNull(screen.mAdapter.getData().get(notice).getRedirectType());
        // No activity is started, and the row's details view stays hidden.
        assertNull(tap(screen, notice));
        assertEquals(View.GONE, row(screen, notice).findViewById(R.id.details).getVisibility());
    }
}
