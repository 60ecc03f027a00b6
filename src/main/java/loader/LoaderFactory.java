/*
 * Builds an ApiCallback loader, given a MultiLoaderFactory as its options.
 */
package loader;

public interface LoaderFactory {
    ApiCallback createDecoder(MultiLoaderFactory options);
}
