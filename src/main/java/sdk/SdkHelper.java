/*
 * Holds one int setting, with a shared static slot for the instance.
 */
package sdk;

/**
 * The app's SDK settings holder, created once at start.
 */
public final class SdkHelper {
    public static SdkHelper instance;

    public final int kind;

    public SdkHelper(int kind) {
        this.kind = kind;
    }
}
