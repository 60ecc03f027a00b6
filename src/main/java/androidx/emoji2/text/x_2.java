package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji trie: children by code point, and the emoji that ends here.
 */
public final class x_2 {
    public final SparseArray<x_2> children;
    public r_2 data;

    public x_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds emoji from its code point at start to the one at end. */
    public void a(r_2 emoji, int start, int end) {
        int codepoint = emoji.codepointAt(start);
        x_2 child = children.get(codepoint);
        if (child == null) {
            child = new x_2(1);
            children.put(codepoint, child);
        }
        if (end > start) {
            child.a(emoji, start + 1, end);
        } else {
            child.data = emoji;
        }
    }
}
