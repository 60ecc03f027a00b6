/*
 * Recomputes the reset button's enabled state after every edit of any watched field. It reads all
 * three inputs from the activity's binding each time rather than tracking them itself, so the
 * result is the same whichever field fired.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalravik.yeahbox.ui.activity.RetrievePasswordActivity;

import ui.bindings.SettingsFormBinding;

/**
 * Kind 1: watches the retrieve-password fields; the reset button is enabled only while the
 * account, the code and the new password are all filled in.
 */
public final class RetrievePasswordTextWatcher implements TextWatcher {
    public final RetrievePasswordActivity activity;
    public final int kind;

    public RetrievePasswordTextWatcher(RetrievePasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // activity.binding must be a SettingsFormBinding here; any other binding type makes this
        // cast throw ClassCastException.
        SettingsFormBinding binding = (SettingsFormBinding) activity.binding;
        // TextUtils.isEmpty tests only for null or zero length, so a field holding just spaces
        // counts as filled.
        binding.submitButton.setEnabled(!TextUtils.isEmpty(binding.accountInput.getText())
                && !TextUtils.isEmpty(binding.codeInput.getText())
                && !TextUtils.isEmpty(binding.passwordInput.getText()));
    }
}
