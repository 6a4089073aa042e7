// Stand-in for the JPush client SDK (cn.jiguang.sdk:jpush, not served by Maven Central; a push service): only the members this app calls.
// How a test delivers a push: see the header of cn.jpush.android.api.JPushInterface.
package cn.jpush.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "jpush_notification";
    private static int lastNotificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only these two actions reach a callback in this stub. Custom messages, registration,
        // connection and tag or alias results are dropped here, whereas the SDK's receiver reports
        // them through its other callbacks, such as onMessage and onRegister.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            NotificationMessage message = message(intent);
            showNotification(context, intent, message);
            onNotifyMessageArrived(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, message(intent));
        }
    }

    /**
     * As the SDK does, shows an arrived push in the status bar; tapping it sends the same extras back
     * to this receiver as ACTION_NOTIFICATION_OPENED. A push without a notification id gets the next free one.
     */
    private void showNotification(Context context, Intent intent, NotificationMessage message) {
        if (message.notificationId == 0) message.notificationId = ++lastNotificationId;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent opened = new Intent(intent).setAction(JPushInterface.ACTION_NOTIFICATION_OPENED).setClass(context, getClass())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, message.notificationId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        int icon = context.getApplicationInfo().icon;
        CharSequence title = message.notificationTitle != null ? message.notificationTitle
                : context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        manager.notify(message.notificationId, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message.notificationContent)
                .setContentIntent(PendingIntent.getBroadcast(context, message.notificationId, opened, flags))
                .setAutoCancel(true)
                .build());
    }

    private static NotificationMessage message(Intent intent) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        m.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        m.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        m.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        m.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return m;
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
