/*
 * Callers cast the untyped result to the type they expect.
 */
package provider;

/**
 * Provides a system service or other value on request.
 */
public interface ValueProvider {
    Object get();
}
