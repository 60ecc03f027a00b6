/*
 * Keeps a RadioGridLayout's radio buttons wired to it. Each added RadioButton gets an id if it
 * lacks one, plus a checked-change listener that hands a newly checked id to the group's
 * checkTask. A removed button loses that listener, so it no longer drives the group.
 */
package com.dalravik.yeahbox.ui.weight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * Watches the radio buttons added to a RadioGridLayout: a button the user checks becomes the
 * group's checked one (through the group's CheckTask), and the others are unchecked.
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final RadioGridLayout group;

    public HierarchyChangeListener(RadioGridLayout group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof RadioButton) {
            // A generated id keeps checkTask.checkedId meaningful for buttons added without one.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((RadioButton) child).setOnCheckedChangeListener((button, isChecked) -> {
                // Unchecks are ignored, and so are checks made while suppressListener is set.
                if (isChecked && !group.suppressListener) {
                    group.checkTask.checkedId = button.getId();
                    group.checkTask.run();
                }
            });
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }
    }
}
