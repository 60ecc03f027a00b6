/*
 * Adds emoji to a trie one code point per level, creating single-slot children as needed.
 */
package app.metadata;

import android.util.SparseArray;

/**
 * A node of the emoji trie: children by code point, and the emoji that ends here.
 */
public final class MetadataNode {
    public final SparseArray<MetadataNode> children;
    public EmojiMetadata data;

    public MetadataNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds emoji from its code point at start to the one at end. */
    public void put(EmojiMetadata emoji, int start, int end) {
        int codepoint = emoji.getCodepointAt(start);
        MetadataNode child = children.get(codepoint);
        if (child == null) {
            child = new MetadataNode(1);
            children.put(codepoint, child);
        }
        // end is inclusive. For code points [A, B], put(e, 0, 1) makes child A, recurses with
        // start 1, and stores e on child B of A.
        if (end > start) {
            child.put(emoji, start + 1, end);
        } else {
            child.data = emoji;
        }
    }
}
