/*
 * Maps one untyped value to another untyped value.
 */
package app.functions;

public interface Transform {
    Object transform(Object value);
}
