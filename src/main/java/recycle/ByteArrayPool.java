/*
 * get returns an untyped array; type names the array class that is wanted.
 */
package recycle;

/**
 * Lends out arrays of at least the size asked for.
 */
public interface ByteArrayPool {
    Object get(int size, Class type);
}
