/*
 * Holds two null-checking pass-throughs and a lookup from a work-state ordinal to its name.
 */
package app.callback;

/**
 * Small shared helpers.
 */
public final class PreferenceStore {
    /**
     * The position in this array is the ordinal, so reordering it changes every name that
     * stateName returns.
     */
    private static final String[] STATES = {"ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED", "CANCELLED"};

    private PreferenceStore() {
    }

    /** value, which must not be null (a parsed answer, say). */
    public static Object consume(Object value) {
        return java.util.Objects.requireNonNull(value);
    }

    /** value, which must not be null (a parsed configuration, say). */
    public static Object save(Object value) {
        return java.util.Objects.requireNonNull(value);
    }

    /** The name of a work state kept as its ordinal. */
    public static String stateName(int state) {
        // An ordinal out of range returns the text "null" instead of throwing. For example, 2
        // gives "SUCCEEDED", and both -1 and 6 give "null".
        return state >= 0 && state < STATES.length ? STATES[state] : "null";
    }
}
