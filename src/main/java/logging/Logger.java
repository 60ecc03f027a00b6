/*
 * One shared instance comes from get(). debug passes its tag to Log.d unchanged, so callers add
 * the prefix first with tagWithPrefix.
 */
package logging;

import android.util.Log;

/** WorkManager-style logging: tags get the "WM-" prefix. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** "WM-" and at most the first 20 characters of tag, within Android's 23-character limit. */
    public static String tagWithPrefix(String tag) {
        // Example: a 25-character tag keeps its first 20 characters, giving 23 in all; a
        // 5-character tag gives 8.
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
