/*
 * Keeps final references to the edit dialog's views, set once in the constructor.
 */
package ui.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of dialog_common_edit: the header, cancel, the edit field (msg), the title, ok and
 * the two divider lines.
 */
public final class EditDialogBinding {
    /**
     * This binding does not implement ActivityBinding and has no getRoot, so rootView is read
     * directly.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutContainer;
    public final TextView cancel;
    public final EditText msg;
    public final TextView titleText;
    public final TextView ok;
    public final View heightline;
    public final View widthLine;

    /**
     * rootView and layoutContainer share a type, as do cancel, titleText and ok, and the two
     * divider Views. Swapping any of those compiles but binds the wrong view.
     */
    public EditDialogBinding(ConstraintLayout rootView, ConstraintLayout layoutContainer, TextView cancel, EditText msg,
                             TextView titleText, TextView ok, View heightline, View widthLine) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.cancel = cancel;
        this.msg = msg;
        this.titleText = titleText;
        this.ok = ok;
        this.heightline = heightline;
        this.widthLine = widthLine;
    }
}
