/*
 * IOException for a stream that ends too early, with a fixed message.
 */
package header;

import java.io.IOException;

/**
 * The stream ended before the header did.
 */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
