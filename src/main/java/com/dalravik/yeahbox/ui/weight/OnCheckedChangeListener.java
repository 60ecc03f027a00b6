/*
 * Callback for a RadioGridLayout's checked button: its id, and whether the user or code made the
 * change.
 */
package com.dalravik.yeahbox.ui.weight;

/**
 * Told which button of a RadioGridLayout is checked, and whether the user checked it.
 */
public interface OnCheckedChangeListener {
    void onCheckedChanged(int checkedId, boolean fromUser);
}
