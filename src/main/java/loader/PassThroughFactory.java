/*
 * Stateless singleton; the private constructor leaves DEFAULT as the only instance.
 */
package loader;

/**
 * Hands a model on unchanged.
 */
public final class PassThroughFactory {
    public static final PassThroughFactory DEFAULT = new PassThroughFactory();

    private PassThroughFactory() {
    }
}
