/*
 * Immutable holder of the requestLegacyExternalStorage flag, which is set once in the constructor
 * and only read afterwards.
 */
package app.storage;

/**
 * The application entry's storage setting.
 */
public final class StorageInfo {
    public final boolean requestLegacyExternalStorage;

    public StorageInfo(boolean requestLegacyExternalStorage) {
        this.requestLegacyExternalStorage = requestLegacyExternalStorage;
    }
}
