// Stand-in for Facebook Stetho (com.facebook.stetho, a debug tool not served by Maven Central): only the members this app calls; no inspector runs.
package com.facebook.stetho;

import android.content.Context;

import com.facebook.stetho.inspector.console.RuntimeReplFactory;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

import java.util.ArrayList;
import java.util.List;

public class Stetho {
    /**
     * Does nothing here; Stetho's own call starts its Chrome DevTools inspector.
     */
    public static void initializeWithDefaults(Context context) {
    }

    public static void initialize(Initializer initializer) {
    }

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder();
    }

    public static class Initializer {
    }

    public static class InitializerBuilder {
        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider provider) {
            return this;
        }

        public Initializer build() {
            return new Initializer();
        }
    }

    public static class DefaultInspectorModulesBuilder {
        public DefaultInspectorModulesBuilder(Context context) {
        }

        public DefaultInspectorModulesBuilder runtimeRepl(RuntimeReplFactory factory) {
            return this;
        }

        public Iterable<ChromeDevtoolsDomain> finish() {
            // Always empty, unlike Stetho, which returns its default inspector domains.
            List<ChromeDevtoolsDomain> modules = new ArrayList<>();
            return modules;
        }
    }
}
