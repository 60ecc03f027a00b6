/*
 * Supplies a DataResult on each call to provide.
 */
package app.data.provider;

public interface DataProvider {
    DataResult provide();
}
