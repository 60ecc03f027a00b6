/*
 * Immutable pair that a fetch returns: its result code and the value it fetched.
 */
package fonts;

/**
 * The outcome of a fetch: 0 and the value on success, else an error code.
 */
public final class FetchResult {
    public final int resultCode;
    public final Object value;

    public FetchResult(int resultCode, Object value) {
        this.resultCode = resultCode;
        this.value = value;
    }
}
