// Stand-in for the azhon AppUpdate library (com.azhon.appupdate 3.x, not served by Maven Central): only the members this app calls.
package com.azhon.appupdate.listener;

import java.io.File;

/** Called on the main thread. max and progress are byte counts (max is -1 when the server gives no length). */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
