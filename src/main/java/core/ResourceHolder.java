/*
 * Access to one decoded resource, typed only as Object.
 */
package core;

/**
 * Holds one decoded resource.
 */
public interface ResourceHolder {
    Object get();
}
