// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
