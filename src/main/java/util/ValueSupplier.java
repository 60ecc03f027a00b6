/*
 * Single-method callback that produces an untyped value each time it is called.
 */
package util;

/**
 * Supplies a value when asked (the Glide registry, say).
 */
public interface ValueSupplier {
    Object get();
}
