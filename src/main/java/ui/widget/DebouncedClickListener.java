package ui.widget;

import android.view.View;

/**
 * Click listener that forwards a click only when more than minIntervalMillis have passed since the
 * last forwarded click. Repeated taps within that window are dropped.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickMillis = 0;
    public int minIntervalMillis = 1000;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        // Uses wall-clock time, so setting the device clock back can block clicks until it catches
        // up. A click exactly 1000 ms after the last one is still dropped, because the test is
        // strictly greater.
        long currentClickMillis = System.currentTimeMillis();
        if ((currentClickMillis - lastClickMillis) > minIntervalMillis) {
            lastClickMillis = currentClickMillis;
            onDebouncedClick(v);
        }
    }
}
