/*
 * Converts a parsed response body into an object.
 */
package http;

/**
 * Turns a response body into an object.
 */
public interface BodyConverter {
    Object fromJson(Object body);
}
