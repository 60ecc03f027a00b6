package razerdp.basepopup;

/**
 * Small arithmetic and string helpers shared by several callers.
 */
public final class l_2 {
    private l_2() {
    }

    /** (end - start) * fraction + offset: with offset = start, the value at fraction. */
    public static float e(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static String h(String first, String second) {
        return first + second;
    }
}
