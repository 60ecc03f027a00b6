/*
 * Callback for the end of one image's compression.
 */
package compress;

/**
 * Told when a compression ends: the source and the compressed file (null on failure).
 */
public interface CompressListener {
    void onFinished(String source, Object result);
}
