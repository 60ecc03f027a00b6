/*
 * Holds the views of the change-account screen as plain fields, so its activity reads the phone or
 * e-mail and the code and wires the back, code and confirm buttons without looking anything up.
 * getRoot hands back the root layout for the activity to show.
 */
package ui.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of activity_up_phone: the new phone or e-mail, its code, and the buttons.
 */
public final class UpPhoneBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final EditText phone;
    public final EditText verificationCode;
    public final ImageView backButton;
    public final TextView codeButton;
    public final ShapeTextView loginButton;

    /**
     * Every argument is stored as passed, with no null check, so a missing view only shows up when
     * its field is used.
     */
    public UpPhoneBinding(ConstraintLayout root, EditText phone, EditText verificationCode, ImageView backButton,
                          TextView codeButton, ShapeTextView loginButton) {
        rootView = root;
        this.phone = phone;
        this.verificationCode = verificationCode;
        this.backButton = backButton;
        this.codeButton = codeButton;
        this.loginButton = loginButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
