/*
 * Shows the start screen with login and register buttons. createBinding inflates activity_home and
 * requires login, register and welcomeText. initViews makes the status bar transparent. initData
 * gives each button a HomeNavClickListener, index 0 for login and 1 for register. initListeners
 * and finishIfFalse are empty, so this screen observes no data.
 */
package com.dalravik.yeahbox.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;
import ui.bindings.TwoShapeTextBinding;
import app.ui.handlers.HomeNavClickListener;
import views.ViewBinder;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.hjq.shape.view.ShapeTextView;

public class HomeActivity extends BaseActivity<TwoShapeTextBinding> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // welcomeText is only checked for presence; whichever of the three views is missing first
        // is the one named in the thrown NullPointerException.
        int missingId = R.id.login;
        ShapeTextView login = (ShapeTextView) ViewBinder.findChildViewById(view, R.id.login);
        if (login != null) {
            // The cast throws ClassCastException if the root of activity_home is not a
            // ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.register;
            ShapeTextView register = (ShapeTextView) ViewBinder.findChildViewById(view, R.id.register);
            if (register != null) {
                missingId = R.id.welcomeText;
                if (ViewBinder.findChildViewById(view, R.id.welcomeText) != null) {
                    return new TwoShapeTextBinding(rootLayout, login, register);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {}

    @Override
    public final void initData() {
        binding.loginButton.setOnClickListener(new HomeNavClickListener(this, 0));
        binding.registerButton.setOnClickListener(new HomeNavClickListener(this, 1));
    }

    @Override
    public final void initViews() {
        BaseActivity.setStatusBarTransparent(this);
    }

    /**
     * Left empty, so the Boolean passed in has no effect on this screen.
     */
    @Override
    public final void finishIfFalse(Boolean isFalse) {}
}
