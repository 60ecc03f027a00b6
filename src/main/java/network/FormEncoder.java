/*
 * Static helper that appends a parameter value to a builder inside double quotes, replacing line
 * breaks and quotes with percent escapes.
 */
package network;

/**
 * Quotes a multipart header parameter, escaping newlines and quotes.
 */
public final class FormEncoder {
    private FormEncoder() {
    }

    public static void appendQuoted(StringBuilder target, String key) {
        target.append('"');
        // Example: the key a"b followed by a newline is appended as "a%22b%0A" with its quotes;
        // other characters, backslashes included, pass unchanged.
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            switch (c) {
                case '\n':
                    target.append("%0A");
                    break;
                case '\r':
                    target.append("%0D");
                    break;
                case '"':
                    target.append("%22");
                    break;
                default:
                    target.append(c);
            }
        }
        target.append('"');
    }
}
