/*
 * Holds the two dispatchers untyped and fixed once built, so a reader must cast each one back to
 * its dispatcher type.
 */
package app.dispatch;

/**
 * The media and DRM event dispatchers that new per-window dispatchers copy their listeners from.
 */
public final class DispatcherPair {
    public final Object mediaDispatcher;
    public final Object drmDispatcher;

    public DispatcherPair(Object mediaDispatcher, Object drmDispatcher) {
        this.mediaDispatcher = mediaDispatcher;
        this.drmDispatcher = drmDispatcher;
    }
}
