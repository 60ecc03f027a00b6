/*
 * Keeps final references to the password-change screen's views, set once; getRoot returns the top
 * ConstraintLayout.
 */
package ui.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import binding.ActivityBinding;

/**
 * View binding of activity_up_password: old, new and confirm passwords with their visibility boxes.
 */
public final class UpPasswordBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final CheckBox confirmPasswordPreview;
    public final CheckBox oldPasswordPreview;
    public final CheckBox passwordPreview;
    public final EditText confirmPassword;
    public final EditText oldPassword;
    public final EditText password;
    public final ImageView backButton;
    public final ShapeTextView loginButton;

    /**
     * Nine positional arguments. The three CheckBoxes come first, then the three EditTexts, and
     * both groups run confirm, old, new. A swap within one group compiles but ties a box or field
     * to the wrong password.
     */
    public UpPasswordBinding(ConstraintLayout rootView, CheckBox confirmPasswordPreview, CheckBox oldPasswordPreview, CheckBox passwordPreview, EditText confirmPassword, EditText oldPassword, EditText password, ImageView backButton, ShapeTextView loginButton) {
        this.rootView = rootView;
        this.confirmPasswordPreview = confirmPasswordPreview;
        this.oldPasswordPreview = oldPasswordPreview;
        this.passwordPreview = passwordPreview;
        this.confirmPassword = confirmPassword;
        this.oldPassword = oldPassword;
        this.password = password;
        this.backButton = backButton;
        this.loginButton = loginButton;
    }

    /**
     * Returns rootView, the outermost view of the layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
