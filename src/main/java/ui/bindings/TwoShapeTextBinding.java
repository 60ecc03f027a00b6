/*
 * Keeps a root layout and two ShapeTextView buttons, login and register. getRoot returns the
 * layout for display.
 */
package ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.hjq.shape.view.ShapeTextView;

public final class TwoShapeTextBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ShapeTextView registerButton;
    public final ShapeTextView loginButton;

    /**
     * loginButton is the second argument, although registerButton is declared first among the
     * fields.
     */
    public TwoShapeTextBinding(ConstraintLayout root, ShapeTextView loginButton,
                                ShapeTextView registerButton) {
        rootView = root;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
