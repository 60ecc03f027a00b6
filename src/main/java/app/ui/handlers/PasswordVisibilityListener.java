/*
 * Shows or hides the text of one of RetrievePasswordActivity's two password fields as its checkbox
 * toggles. Mode 0 drives passwordInput and any other mode drives confirmInput.
 */
package app.ui.handlers;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.dalravik.yeahbox.ui.activity.RetrievePasswordActivity;
import ui.bindings.SettingsFormBinding;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public PasswordVisibilityListener(RetrievePasswordActivity retrievePasswordActivity, int mode) {
        this.mode = mode;
        this.activity = retrievePasswordActivity;
    }

    // 145 = text + visible password, 129 = text + hidden password
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                // isPressed() is true only while the user is touching the button, so checked
                // changes made from code leave the field as it is.
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        ((SettingsFormBinding) activity.binding).passwordInput.setInputType(145);
                    } else {
                        ((SettingsFormBinding) activity.binding).passwordInput.setInputType(129);
                    }
                    EditText editText = ((SettingsFormBinding) activity.binding).passwordInput;
                    // Changing the input type can move the cursor, so it is put back after the
                    // last character, where the user was typing.
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;

            default:
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        ((SettingsFormBinding) activity.binding).confirmInput.setInputType(145);
                    } else {
                        ((SettingsFormBinding) activity.binding).confirmInput.setInputType(129);
                    }
                    EditText editText2 = ((SettingsFormBinding) activity.binding).confirmInput;
                    editText2.setSelection(editText2.getText().length());
                    return;
                }
                return;
        }
    }
}
