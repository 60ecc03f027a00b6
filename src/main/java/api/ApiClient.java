/*
 * A contract for reporting the lowest platform API level an implementation needs.
 */
package api;

/**
 * A client of a platform API and the lowest API version it needs.
 */
public interface ApiClient {
    int getMinApkVersion();
}
