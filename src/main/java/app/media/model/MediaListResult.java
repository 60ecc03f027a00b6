/*
 * One batch of media items plus whether more remain; the list given is stored itself, not copied.
 */
package app.media.model;

import java.util.ArrayList;

public final class MediaListResult {
    public final boolean hasMore;
    public final ArrayList items;

    public MediaListResult(ArrayList items, boolean hasMore) {
        this.hasMore = hasMore;
        this.items = items;
    }
}
