/*
 * Rejects HTTP header names and values that hold characters outside the allowed range. Both checks
 * stop at the first bad character and throw IllegalArgumentException naming its hex code and
 * index.
 */
package validation;

/**
 * HTTP header names and values may hold only printable ASCII (values also tabs).
 */
public final class HeaderValidator {
    private HeaderValidator() {
    }

    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Space (0x20) and everything below it, DEL (0x7f) and all non-ASCII characters fail,
            // so "X Token" fails at index 1.
            if (c <= '\u0020' || c >= '\u007f') {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in header name: " + name);
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Control characters other than tab fail but space passes, and an empty value is
            // accepted because the loop never runs.
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in " + name + " value");
            }
        }
    }
}
