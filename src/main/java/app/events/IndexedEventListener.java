/*
 * Receives an event tagged with an index, its source and an int value.
 */
package app.events;

public interface IndexedEventListener {
    void onEvent(int index, Object source, int value);
}
