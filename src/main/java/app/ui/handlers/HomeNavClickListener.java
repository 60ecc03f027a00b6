/*
 * Opens the login screen for index 0 and the registration screen for any other index, both through
 * the home activity's openActivity.
 */
package app.ui.handlers;

import android.view.View;

import com.dalravik.yeahbox.ui.activity.HomeActivity;
import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.RegisterActivity;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int index;
    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0:
                // Only 0 is special, so every other index, negatives included, leads to
                // registration.
                homeActivity.openActivity(LoginActivity.class);
                return;
            default:
                homeActivity.openActivity(RegisterActivity.class);
                return;
        }
    }
}
