/*
 * Receives an installation result code with its accompanying data, and asset-compression notices.
 */
package app.startup;

/**
 * Told how a profile installation went.
 */
public interface InstallListener {
    void onResult(int code, Object data);

    void onAssetCompressed();
}
