/*
 * Mutable key that compares width, height and config, with hashCode built from the same three
 * fields so that equal keys hash alike.
 */
package recycle;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * The size and config a pooled bitmap is kept under.
 */
public final class SizeConfigKey {
    /**
     * The fields are public and mutable; changing a key while it sits in a hash map strands its
     * entry.
     */
    public int width;
    public int height;
    public Bitmap.Config config;

    @Override
    public boolean equals(Object o) {
        return o instanceof SizeConfigKey && ((SizeConfigKey) o).width == width && ((SizeConfigKey) o).height == height
                && ((SizeConfigKey) o).config == config;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, config);
    }
}
