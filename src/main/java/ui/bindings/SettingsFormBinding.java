/*
 * Holds the views of a form with four text inputs (confirm, password, account and code), two
 * checkboxes, a back icon, a get-code text and a submit button. Each field is set once from the
 * matching constructor argument, and getRoot returns the root layout.
 */
package ui.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.hjq.shape.view.ShapeTextView;

public final class SettingsFormBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final CheckBox confirmToggle;
    public final CheckBox passwordToggle;
    public final EditText confirmInput;
    public final EditText passwordInput;
    public final EditText accountInput;
    public final EditText codeInput;
    public final ImageView backIcon;
    public final TextView getCodeText;
    public final ShapeTextView submitButton;

    /**
     * Both checkboxes come first, confirmToggle before passwordToggle. The inputs then run
     * confirm, password, account, code. Swapping two arguments of the same type still compiles but
     * binds the wrong view.
     */
    public SettingsFormBinding(ConstraintLayout root, CheckBox confirmToggle, CheckBox passwordToggle,
                                EditText confirmInput, EditText passwordInput, EditText accountInput,
                                EditText codeInput, ImageView backIcon,
                                TextView getCodeText, ShapeTextView submitButton) {
        rootView = root;
        this.confirmToggle = confirmToggle;
        this.passwordToggle = passwordToggle;
        this.confirmInput = confirmInput;
        this.passwordInput = passwordInput;
        this.accountInput = accountInput;
        this.codeInput = codeInput;
        this.backIcon = backIcon;
        this.getCodeText = getCodeText;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
