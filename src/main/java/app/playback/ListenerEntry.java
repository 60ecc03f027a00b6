package app.playback;

/**
 * One registered playback listener.
 */
public final class ListenerEntry {
    public final PlaybackCallback listener;

    public ListenerEntry(PlaybackCallback listener) {
        this.listener = listener;
    }
}
