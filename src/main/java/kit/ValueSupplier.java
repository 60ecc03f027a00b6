package kit;

/**
 * Supplies one value on request.
 */
public interface ValueSupplier {
    Object a();
}
