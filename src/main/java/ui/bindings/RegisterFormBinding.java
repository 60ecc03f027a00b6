/*
 * Holds the views of a form with account, code and password inputs, a checkbox beside the password
 * input, an agreement checkbox, a back icon, a get-code text and a submit button. The constructor
 * stores each argument unchanged, and getRoot returns the root layout.
 */
package ui.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.dalravik.yeahbox.ui.weight.AgreementCheckBox;
import com.hjq.shape.view.ShapeTextView;

public final class RegisterFormBinding implements ActivityBinding {

    public final ConstraintLayout rootView;

    public final AgreementCheckBox agreementCheckBox;

    public final CheckBox passwordToggle;

    public final EditText accountInput;

    public final EditText codeInput;

    public final EditText passwordInput;

    public final ImageView backIcon;

    public final TextView getCodeText;

    public final ShapeTextView submitButton;

    /**
     * Parameter order differs from field order. passwordToggle comes before agreementCheckBox, and
     * passwordInput comes before accountInput, so pass the views in the order listed here.
     */
    public RegisterFormBinding(ConstraintLayout rootView, CheckBox passwordToggle, AgreementCheckBox agreementCheckBox, EditText passwordInput, EditText accountInput, EditText codeInput, ImageView backIcon, TextView getCodeText, ShapeTextView submitButton) {
        this.rootView = rootView;
        this.passwordToggle = passwordToggle;
        this.agreementCheckBox = agreementCheckBox;
        this.passwordInput = passwordInput;
        this.accountInput = accountInput;
        this.codeInput = codeInput;
        this.backIcon = backIcon;
        this.getCodeText = getCodeText;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
