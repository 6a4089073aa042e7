// Stand-in for the JPush client SDK (cn.jiguang.sdk:jpush, not served by Maven Central; a push service): only the members this app calls.
package cn.jpush.android.api;

import java.io.Serializable;

/** A delivered notification, read from the broadcast Intent's JPushInterface.EXTRA_* values. */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
