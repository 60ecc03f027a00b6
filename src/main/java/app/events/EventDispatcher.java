/*
 * Holds only the window index, fixed at construction.
 */
package app.events;

/**
 * Hands events to listeners on behalf of one window, named by index.
 */
public final class EventDispatcher {
    public final int index;

    public EventDispatcher(int index) {
        this.index = index;
    }
}
