/*
 * Keeps one process-wide list of selection configs in a single, eagerly created instance;
 * SelectionModel appends to it, and current reads its last entry.
 */
package selector;

import java.util.LinkedList;

/**
 * The selections in progress; the newest is last.
 */
public final class SelectorConfigStore {
    private static final SelectorConfigStore INSTANCE = new SelectorConfigStore();

    public final LinkedList<SelectorConfig> configs = new LinkedList<>();

    private SelectorConfigStore() {
    }

    public static SelectorConfigStore getInstance() {
        return INSTANCE;
    }

    /** The newest selection's options, or null. */
    public SelectorConfig current() {
        // An empty list gives null here instead of the NoSuchElementException that getLast would
        // throw.
        return configs.isEmpty() ? null : configs.getLast();
    }
}
