/*
 * Holds two small static helpers: a null check, and a text joiner that reuses the caller's
 * StringBuilder.
 */
package app.callback;

import java.util.Objects;

public final class Checks {
    private Checks() {
    }

    public static void check(Object value) {
        // Throws a NullPointerException for null and does nothing otherwise.
        Objects.requireNonNull(value);
    }

    /** Appends value and suffix to builder and returns the text. */
    public static String describe(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        // The builder keeps the appended text, so reusing it across calls makes the text
        // accumulate.
        return builder.toString();
    }
}
