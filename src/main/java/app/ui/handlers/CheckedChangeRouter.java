/*
 * Toggles whether a password field shows its text when a checkbox changes, for the login screen in
 * mode 0 and the registration screen in any other mode. target must be the activity matching the
 * mode, since it is cast to it, and the field comes from that activity's binding.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.RegisterActivity;

import ui.bindings.AgreementFormBinding;
import ui.bindings.RegisterFormBinding;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CheckedChangeRouter(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.target;
                // isPressed is true only while the user is touching the button, so check changes
                // made from code leave the field alone.
                if (compoundButton.isPressed()) {
                    // 145: visible password text, 129: hidden password text
                    if (isChecked) {
                        ((AgreementFormBinding) loginActivity.binding).passwordInput.setInputType(145);
                    } else {
                        ((AgreementFormBinding) loginActivity.binding).passwordInput.setInputType(129);
                    }
                    EditText editText = ((AgreementFormBinding) loginActivity.binding).passwordInput;
                    // Moves the cursor to the end of the text after the input type change, so
                    // typing continues after the last character.
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            default:
                // Same handling as mode 0, on the registration form's password field.
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        ((RegisterFormBinding) registerActivity.binding).passwordInput.setInputType(145);
                    } else {
                        ((RegisterFormBinding) registerActivity.binding).passwordInput.setInputType(129);
                    }
                    EditText editText2 = ((RegisterFormBinding) registerActivity.binding).passwordInput;
                    editText2.setSelection(editText2.getText().length());
                    return;
                }
                return;
        }
    }
}
