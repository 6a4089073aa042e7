// Stand-in for Tencent Bugly crash reporting (a crash-reporting service; the served AAR ships native libraries):
// only the member this app calls. Reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /**
     * Both appId and isDebug are ignored here; Bugly itself uses the id to file crash reports
     * under the app and the flag to turn on its debug mode.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
