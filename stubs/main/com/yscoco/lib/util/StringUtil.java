// Stand-in for the maker's utility library (com.yscoco.lib.util), not served by any registry:
// only the members this app calls, written from their callers.
package com.yscoco.lib.util;

import java.util.regex.Pattern;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether the whole of s matches regex; null never matches. */
    public static boolean isMatch(String s, String regex) {
        return s != null && Pattern.matches(regex, s);
    }
}
