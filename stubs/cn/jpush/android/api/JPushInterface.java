// Stand-in for the JPush client SDK (cn.jiguang.sdk:jpush, not served by Maven Central; a push service): only the members this app calls.
// No push server is reached. A push is delivered by broadcasting an Intent to the app's JPushMessageReceiver
// subclass with ACTION_NOTIFICATION_RECEIVED (-> onNotifyMessageArrived) or ACTION_NOTIFICATION_OPENED
// (-> onNotifyMessageOpened) and the EXTRA_* values below, e.g. in a Robolectric test:
//   app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setClass(app, JpushReceiver.class)
//       .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "t").putExtra(JPushInterface.EXTRA_ALERT, "text"));
//   shadowOf(getMainLooper()).idle();
// (the receiver must be declared in the manifest), or by calling new JpushReceiver().onReceive(app, intent).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Only gates the init log line here; in the SDK it switches on the SDK's own debug logging.
     */
    private static boolean debugMode;
    private static Context appContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Records the application context; there is no push connection to open. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) Log.d("JPushInterface", "init " + appContext.getPackageName());
    }
}
