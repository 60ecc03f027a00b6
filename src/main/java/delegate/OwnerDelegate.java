/*
 * Holds a reference to its owner, set once in the constructor.
 */
package delegate;

/**
 * Works on behalf of its owner.
 */
public final class OwnerDelegate {
    public final Object owner;

    public OwnerDelegate(Object owner) {
        this.owner = owner;
    }
}
