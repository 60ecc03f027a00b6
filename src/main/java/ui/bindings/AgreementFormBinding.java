/*
 * Holds direct references to the views of a form with account and password inputs, a checkbox
 * beside the password input, an agreement checkbox, a back icon, a forget-password text and a
 * submit button. The constructor only stores what it is given, so each field is exactly the view
 * passed in. getRoot hands back the root layout for the screen to display.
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

public final class AgreementFormBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final CheckBox passwordToggle;
    public final AgreementCheckBox agreementCheckBox;
    public final EditText passwordInput;
    public final EditText accountInput;
    public final ImageView backIcon;
    public final TextView forgetPassword;
    public final ShapeTextView submitButton;

    /**
     * Arguments are assigned by name, not by their place in the field list. passwordToggle comes
     * before agreementCheckBox here, so callers must pass the views in this parameter order.
     */
    public AgreementFormBinding(ConstraintLayout root, CheckBox passwordToggle,
            AgreementCheckBox agreementCheckBox, EditText passwordInput, EditText accountInput,
            ImageView backIcon,
            TextView forgetPassword, ShapeTextView submitButton) {
        this.rootView = root;
        this.passwordToggle = passwordToggle;
        this.agreementCheckBox = agreementCheckBox;
        this.passwordInput = passwordInput;
        this.accountInput = accountInput;
        this.backIcon = backIcon;
        this.forgetPassword = forgetPassword;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
