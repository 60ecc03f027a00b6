/*
 * Switches one password field between visible and hidden text each time its checkbox is toggled by
 * a touch, picking the field by index. 145 is TYPE_CLASS_TEXT with
 * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, and 129 is TYPE_CLASS_TEXT with
 * TYPE_TEXT_VARIATION_PASSWORD.
 */
package app.ui.handlers;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.dalravik.yeahbox.ui.activity.UpPasswordActivity;

import ui.bindings.UpPasswordBinding;

/**
 * Shows or hides one password of the change-password screen (0 old, 1 new, 2 confirm) when its
 * box is ticked by the user; 145 is visible password text, 129 hidden.
 */
public final class UpPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final UpPasswordActivity activity;
    public final int index;

    public UpPasswordVisibilityListener(UpPasswordActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Changes made by setChecked in code rather than by a press are ignored, so setting a box
        // programmatically leaves its field as it is.
        if (!button.isPressed()) {
            return;
        }
        UpPasswordBinding binding = (UpPasswordBinding) activity.binding;
        // Any index other than 0 or 1 picks the confirm field.
        EditText field = index == 0 ? binding.oldPassword : index == 1 ? binding.password : binding.confirmPassword;
        field.setInputType(isChecked ? 145 : 129);
        // Moves the cursor to the end, so typing continues after the existing text once the input
        // type has changed.
        field.setSelection(field.getText().length());
    }
}
