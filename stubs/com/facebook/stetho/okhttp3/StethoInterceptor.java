// Stand-in for Facebook Stetho (com.facebook.stetho, a debug tool not served by Maven Central): only the members this app calls; no inspector runs.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Passes every request through unchanged. */
public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Stetho's interceptor also reports each exchange to its inspector.
        return chain.proceed(chain.request());
    }
}
