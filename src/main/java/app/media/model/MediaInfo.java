/*
 * Mutable media width, height, duration and orientation, with a text form built from them.
 */
package app.media.model;

import app.callback.Checks;

public final class MediaInfo {
    public int width;
    public int height;
    public long duration;
    public String orientation;

    @Override
    public final String toString() {
        // The thumbnail part is fixed text; Checks.describe receives the builder, the orientation
        // and the closing characters, and its result is returned.
        StringBuilder sb = new StringBuilder("MediaExtraInfo{videoThumbnail='null', width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", orientation='");
        return Checks.describe(sb, this.orientation, "'}");
    }
}
