/*
 * Abstract comparable base; subclasses must implement comparePriority against another item.
 */
package util.priority;

public abstract class PriorityItem implements Comparable {
    public abstract int comparePriority(PriorityItem other);
}
