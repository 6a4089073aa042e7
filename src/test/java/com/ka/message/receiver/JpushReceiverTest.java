/*
 * Sends the JPush notification-received broadcast to the app. It checks that exactly one system
 * notification is posted with the pushed title and alert text. It also checks that the
 * notification's content intent starts MessageActivity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.ka.message.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import com.ka.message.ui.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    @Test
    public void aPushPostsANotificationThatOpensTheMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery of the broadcast to receivers in this app.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新消息")
                .putExtra(JPushInterface.EXTRA_ALERT, "医生给您发来一条消息"));
        // Runs the work the receiver queued on the main looper before the notification manager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(shown).getContentTitle().toString());
        assertEquals("医生给您发来一条消息", shadowOf(shown).getContentText().toString());

        // Fires the notification's pending intent as a tap would. The activity it starts is then
        // read from the application shadow.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        // Masking with the flag checks only that bit, so other flags may be set as well. A new
        // task is required when an activity is started from a context that is not an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
