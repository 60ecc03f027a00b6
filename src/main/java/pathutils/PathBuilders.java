/*
 * Static entry point for trimming paths, which delegates to Lottie's Utils and holds one shared
 * PathHelper.
 */
package pathutils;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

/** Trims a path to the part from start to end (fractions of its length), shifted by offset. */
public final class PathBuilders {
    public static final PathHelper HELPER = new PathHelper();

    private PathBuilders() {
    }

    public static void applyTrim(Path path, float start, float end, float offset) {
        // Lottie decides whether any trim is needed and changes path itself; nothing is returned.
        Utils.applyTrimPathIfNeeded(path, start, end, offset);
    }
}
