package loader;

/**
 * What a loader factory builds its loader from.
 */
public final class MultiLoaderFactory {
}
