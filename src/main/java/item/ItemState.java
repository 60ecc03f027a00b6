/*
 * Immutable holder of a list item's selection flag and its position, both fixed once the
 * constructor has run.
 */
package item;

/**
 * Whether a list item is selected, and where it is.
 */
public final class ItemState {
    public final boolean selected;
    public final int position;

    public ItemState(boolean selected, int position) {
        this.selected = selected;
        this.position = position;
    }
}
