/*
 * A bounded last-in, first-out pool in which acquire returns null when nothing is free.
 */
package app.pool;

import java.util.ArrayDeque;

/**
 * Keeps up to maxSize released objects for reuse.
 */
public final class ObjectPool {
    public final int maxSize;
    public final int kind;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public ObjectPool(int maxSize, int kind) {
        this.maxSize = maxSize;
        this.kind = kind;
    }

    public Object acquire() {
        return free.poll();
    }

    public boolean release(Object instance) {
        // Refuses when the pool is full or when an equal object is already held, so a double
        // release cannot hand one instance out twice. push and poll both work at the head.
        if (free.size() >= maxSize || free.contains(instance)) {
            return false;
        }
        free.push(instance);
        return true;
    }
}
