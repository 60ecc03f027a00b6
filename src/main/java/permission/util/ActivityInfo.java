/*
 * Immutable record of an activity's class name and whether its manifest flags allow
 * picture-in-picture.
 */
package permission.util;

/**
 * An activity entry of the manifest.
 */
public final class ActivityInfo {
    public final String name;
    public final boolean supportsPictureInPicture;

    public ActivityInfo(String name, boolean supportsPictureInPicture) {
        this.name = name;
        this.supportsPictureInPicture = supportsPictureInPicture;
    }
}
