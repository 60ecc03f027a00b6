package c3;

/**
 * Told which button of a RadioGridLayout is checked, and whether the user checked it.
 */
public interface OnCheckedChangeListener {
    void onCheckedChanged(int checkedId, boolean fromUser);
}
