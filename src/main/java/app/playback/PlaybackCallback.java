/*
 * Receives one changed value as an untyped Object, leaving each implementation to check its type.
 */
package app.playback;

public interface PlaybackCallback {
    void onChanged(Object value);
}
