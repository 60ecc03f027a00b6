/*
 * Holds permission name constants and maps each to the SDK level that introduced it, along with
 * two argument guards. getRequiredSdk matches by a switch on the exact string, so case and
 * spelling must match a constant. Names it does not list get the oldest level.
 */
package permission.util;

/**
 * The permissions a request may ask for (every String field is one) and the Android version each
 * was introduced in.
 */
public final class PermissionConfig {
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private PermissionConfig() {
    }

    /** The SDK level that introduced permission; 23 (runtime permissions) for the older ones. */
    public static int getRequiredSdk(String permission) {
        // A null permission throws NullPointerException at this switch. Matching uses equals, so a
        // lower-case or misspelled name falls to default. Example: READ_MEDIA_VISUAL_USER_SELECTED
        // gives 34, BLUETOOTH_SCAN gives 31, and ACCESS_BACKGROUND_LOCATION gives 29.
        switch (permission) {
            case READ_MEDIA_VISUAL_USER_SELECTED:
                return 34;
            case POST_NOTIFICATIONS:
            case NEARBY_WIFI_DEVICES:
            case BODY_SENSORS_BACKGROUND:
            case READ_MEDIA_IMAGES:
            case READ_MEDIA_VIDEO:
            case READ_MEDIA_AUDIO:
                return 33;
            case BLUETOOTH_SCAN:
            case BLUETOOTH_CONNECT:
            case BLUETOOTH_ADVERTISE:
                return 31;
            case MANAGE_EXTERNAL_STORAGE:
            case READ_PHONE_NUMBERS:
                return 30;
            case ACCESS_BACKGROUND_LOCATION:
            case ACTIVITY_RECOGNITION:
            case ACCESS_MEDIA_LOCATION:
                return 29;
            default:
                // CAMERA, the location and storage permissions not listed above, READ_PHONE_STATE
                // and any unknown string all end here.
                return 23;
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            // Throws with the caller's message instead of returning a value, so it serves as a
            // guard before later steps.
            throw new IllegalArgumentException(message);
        }
    }

    public static void check(String value) {
        // Throws NullPointerException for a null value and otherwise does nothing.
        java.util.Objects.requireNonNull(value);
    }
}
