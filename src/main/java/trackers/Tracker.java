/*
 * Base for a readable condition with a list of listeners: subclasses supply readState, and
 * notifyChanged pushes its current value to every listener.
 */
package trackers;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A device condition (battery, network, charging, storage) that work may wait for: its state now
 * and listeners told when it changes.
 */
public abstract class Tracker {
    public interface Listener {
        void onChanged(Object state);
    }

    /**
     * Copy-on-write, so listeners can be added or removed during a notify; that pass still uses
     * the old list, and a listener added twice is called twice.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public abstract Object readState();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener the state read now. */
    public void notifyChanged() {
        // Read once, so every listener gets the same value.
        Object state = readState();
        for (Listener listener : listeners) {
            listener.onChanged(state);
        }
    }
}
