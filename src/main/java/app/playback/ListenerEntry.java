/*
 * Pairs one playback listener with a mutable set of event flags. The HashSet keeps no order and
 * stores each flag once.
 */
package app.playback;

/**
 * One registered playback listener.
 */
public final class ListenerEntry {
    public final PlaybackCallback listener;
    /** The event flags it has been told of. */
    public final java.util.Set<Integer> flags = new java.util.HashSet<>();

    public ListenerEntry(PlaybackCallback listener) {
        this.listener = listener;
    }
}
