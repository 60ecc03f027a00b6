/*
 * obtain always allocates a new SizeConfigKey, returned as Object for callers to cast.
 */
package recycle;

/**
 * Hands out keys to fill in.
 */
public final class SizeConfigKeyPool {
    public Object obtain() {
        return new SizeConfigKey();
    }
}
