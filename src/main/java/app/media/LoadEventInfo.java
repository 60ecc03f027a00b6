/*
 * Immutable record passed to MediaEventListener alongside LoadData; bytesLoaded is a long, so
 * large loads do not overflow it.
 */
package app.media;

/**
 * Where and when one media load happened: its id, the URI, and the bytes loaded.
 */
public final class LoadEventInfo {
    public final long loadTaskId;
    public final String uri;
    public final long bytesLoaded;

    public LoadEventInfo(long loadTaskId, String uri, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
