// Stand-in for the leo618 zip library (com.leo618.zip, not served by Maven Central): only the members this
// app calls.
package com.leo618.zip;

/** All three are called on the main thread. */
public interface IZipCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
