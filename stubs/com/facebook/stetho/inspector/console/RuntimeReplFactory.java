// Stand-in for Facebook Stetho (com.facebook.stetho, a debug tool not served by Maven Central): only the members this app calls; no inspector runs.
package com.facebook.stetho.inspector.console;

/**
 * Declares no methods, unlike Stetho's, which has newInstance().
 */
public interface RuntimeReplFactory {
}
