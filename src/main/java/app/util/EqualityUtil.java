/*
 * Null-safe equality through Objects.equals: two nulls are equal, and null never equals a non-null
 * object.
 */
package app.util;

import java.util.Objects;

public final class EqualityUtil {
    private EqualityUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
