// Stand-in for Facebook Stetho (com.facebook.stetho, a debug tool not served by Maven Central): only the members this app calls; no inspector runs.
package com.facebook.stetho;

import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

public interface InspectorModulesProvider {
    Iterable<ChromeDevtoolsDomain> get();
}
