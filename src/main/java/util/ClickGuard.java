/*
 * Keeps one process-wide time of the last accepted tap, which every caller shares through the
 * synchronized isFastClick.
 */
package util;

import android.os.SystemClock;

/**
 * Drops a second tap that comes within 500 ms of the last accepted one.
 */
public final class ClickGuard {
    private static final long INTERVAL_MS = 500;
    private static long lastClick;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no tap yet, so the first one passes, and a dropped tap leaves lastClick
        // alone: taps at 1000, 1300 and 1600 ms drop 1300 but accept 1600.
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
