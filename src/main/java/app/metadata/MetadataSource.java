/*
 * EmojiMetadata reads each emoji's code points from here by its index.
 */
package app.metadata;

/**
 * The emoji metadata of a font: how many emoji, and each one's code points.
 */
public interface MetadataSource {
    int getLength();

    int[] getCodepoints(int index);
}
