/*
 * Keeps files for each key under directory. edit hands out one RegistryHolder editor per key to
 * write dirty files, and completeEdit moves them to the clean names and marks the entry readable.
 * get returns only readable entries. The map is in access order, so each get or edit moves its key
 * to the end.
 */
package diskcache;

import app.device.RegistryHolder;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * A cache of files in directory, valueCount files a key; one editor a key at a time.
 */
public final class DiskLruCache {
    public final File directory;
    public final int valueCount;
    private final LinkedHashMap<String, DiskLruCacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskLruCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /** An editor of key, or null while another edit of it is open. */
    public synchronized RegistryHolder edit(String key) {
        // The entry is made on first edit, so a key is present here before anything is written.
        DiskLruCacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new DiskLruCacheEntry(directory, key, valueCount);
            entries.put(key, entry);
        }
        if (entry.currentEditor != null) {
            return null;
        }
        RegistryHolder editor = new RegistryHolder(this, entry);
        entry.currentEditor = editor;
        return editor;
    }

    /** The readable entry of key, or null. */
    public synchronized DiskLruCacheEntry get(String key) {
        DiskLruCacheEntry entry = entries.get(key);
        return entry != null && entry.readable ? entry : null;
    }

    /**
     * Ends editor's edit: on success its dirty files become the clean ones and the entry readable;
     * otherwise they are dropped.
     */
    public static void completeEdit(DiskLruCache cache, RegistryHolder editor, boolean success) throws IOException {
        synchronized (cache) {
            DiskLruCacheEntry entry = (DiskLruCacheEntry) editor.source;
            // Only the editor that edit handed out may complete; a stale or foreign one throws.
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                // On success, an index with no dirty file keeps its old clean file: with
                // valueCount 2 and only key.0.tmp written, key.0 is replaced and key.1 is left as
                // it was.
                if (success && dirty.exists()) {
                    File clean = entry.cleanFiles[i];
                    if (clean.exists() && !clean.delete()) {
                        throw new IOException("cannot replace " + clean);
                    }
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot write " + clean);
                    }
                } else {
                    dirty.delete();
                }
            }
            // A failed edit never makes a readable entry unreadable.
            entry.readable = entry.readable || success;
            // Clearing the editor lets the next edit of this key go ahead.
            entry.currentEditor = null;
        }
    }
}
