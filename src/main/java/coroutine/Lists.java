/*
 * Wraps an array as a List: Arrays.asList writes through to the array, and add or remove throw.
 */
package coroutine;

import java.util.Arrays;
import java.util.List;

/** Kotlin's listOf: a fixed-size list over the array. */
public final class Lists {
    private Lists() {
    }

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }
}
