/*
 * Implementations decide from the model alone whether they can load it.
 */
package loader;

/**
 * Loads the data a model stands for.
 */
public interface ApiCallback {
    boolean handles(Object model);
}
