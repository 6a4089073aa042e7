// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth:library, not served by Maven Central): only the members this app calls.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;
    private final int times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    /** Total scan window in ms: duration times the number of rounds. */
    public long getTotalDuration() {
        return (long) duration * Math.max(times, 1);
    }

    public static class Builder {
        private int duration = 10000;
        private int times = 1;

        /** BLE scan of {@code times} rounds of {@code duration} ms each. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration, times);
        }
    }
}
