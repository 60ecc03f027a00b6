package androidx.emoji2.text;

import app.metadata.MetadataSource;

import permission.PermissionRequest;

/**
 * One emoji of a metadata repository (the PermissionRequest of type 3): its first code point (c)
 * and how many code points it has (b).
 */
public final class r_2 {
    public final PermissionRequest repository;
    public final int index;

    public r_2(PermissionRequest repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    private int[] codepoints() {
        return ((MetadataSource) repository.mPermissions).getCodepoints(index);
    }

    public int c() {
        return codepoints()[0];
    }

    public int b() {
        return codepoints().length;
    }

    public int codepointAt(int i) {
        return codepoints()[i];
    }
}
