/*
 * Formats milliseconds as two-digit minutes and seconds. A negative time gives 00:00 and 65,000
 * gives 01:05; minutes are not capped at 59, so 3,600,000 gives 60:00.
 */
package formatting;

import java.util.Locale;

/**
 * A play position in milliseconds as minutes and seconds, such as 01:05.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
