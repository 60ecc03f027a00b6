package app.data.provider;

/**
 * What a DataProvider hands out.
 */
public interface DataResult {
}
