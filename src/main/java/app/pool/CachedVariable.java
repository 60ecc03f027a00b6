/*
 * Both fields are public and unsynchronized, so callers set value and valid themselves.
 */
package app.pool;

/**
 * One variable's cached value and whether it is current.
 */
public final class CachedVariable {
    public Object value;
    public boolean valid;
}
