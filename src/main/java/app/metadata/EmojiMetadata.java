/*
 * Reads everything lazily: each call fetches the emoji's code point array by index from the
 * repository's mPermissions, cast to MetadataSource, and nothing is cached here.
 */
package app.metadata;

import permission.PermissionRequest;

/**
 * One emoji of a metadata repository (the PermissionRequest of type 3): its first code point (its
 * id) and how many code points it has.
 */
public final class EmojiMetadata {
    public final PermissionRequest repository;
    public final int index;

    public EmojiMetadata(PermissionRequest repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    private int[] codepoints() {
        return ((MetadataSource) repository.mPermissions).getCodepoints(index);
    }

    public int getId() {
        // An emoji with no code points throws here, as getCodepointAt does for any i outside 0 to
        // length minus one.
        return codepoints()[0];
    }

    public int getCodepointsLength() {
        return codepoints().length;
    }

    public int getCodepointAt(int i) {
        return codepoints()[i];
    }
}
