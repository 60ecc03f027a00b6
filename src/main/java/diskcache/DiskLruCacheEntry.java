/*
 * Per-key state for DiskLruCache. The constructor names all the files up front, and the cache sets
 * readable and currentEditor.
 */
package diskcache;

import app.device.RegistryHolder;

import java.io.File;

/**
 * One key of a disk cache: its clean files (readable once written), the dirty files being
 * written, and the editor writing them.
 */
public final class DiskLruCacheEntry {
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public RegistryHolder currentEditor;

    public DiskLruCacheEntry(File directory, String key, int valueCount) {
        this.key = key;
        cleanFiles = new File[valueCount];
        dirtyFiles = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            // Key "a" with valueCount 2 gives a.0 and a.1, with the dirty files a.0.tmp and
            // a.1.tmp beside them.
            cleanFiles[i] = new File(directory, key + "." + i);
            dirtyFiles[i] = new File(directory, key + "." + i + ".tmp");
        }
    }
}
