/*
 * Reports for an item whether it is selected and where it sits.
 */
package state;

public interface ItemStateReader {
    boolean isSelected(Object item);

    int getPosition(Object item);
}
