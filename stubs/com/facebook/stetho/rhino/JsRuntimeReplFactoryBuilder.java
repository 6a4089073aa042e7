// Stand-in for Facebook Stetho (com.facebook.stetho, a debug tool not served by Maven Central): only the members this app calls; no inspector runs.
package com.facebook.stetho.rhino;

import android.content.Context;

import com.facebook.stetho.inspector.console.RuntimeReplFactory;

public class JsRuntimeReplFactoryBuilder {
    public JsRuntimeReplFactoryBuilder(Context context) {
    }

    public RuntimeReplFactory build() {
        // Inert here; Stetho's builder makes a Rhino JavaScript console.
        return new RuntimeReplFactory() {
        };
    }
}
