package android.support.v4.media.session;

/**
 * Where and when one media load happened: its id, the URI, and the bytes loaded.
 */
public final class l_2 {
    public final long loadTaskId;
    public final String uri;
    public final long bytesLoaded;

    public l_2(long loadTaskId, String uri, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
