/*
 * One click handler per drawer row of DeviceListActivity, told apart by index. The first four open
 * the account screen or a WebActivity page, and any other index shows the activity's shared
 * language dialog.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.dalravik.yeahbox.ui.activity.WebActivity;
import com.yscoco.lib.util.MultiLanguageUtils;

import app.ui.handlers.DeviceListCallback;

/**
 * The drawer's rows: 0 the user header opens the account screen, 1 about us, 2 the user
 * agreement and 3 the privacy policy open their pages, 4 the language picker.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final DeviceListActivity activity;
    public final int index;

    public MenuClickListener(DeviceListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                activity.openActivity(UserInfoActivity.class);
                return;
            case 1:
                openPage(R.string.about_us, R.string.url_about_us);
                return;
            case 2:
                openPage(R.string.user_agreement, R.string.url_user_agreement);
                return;
            case 3:
                openPage(R.string.privacy_policy, R.string.url_privacy_policy);
                return;
            // Any index past 3 lands here, not only 4.
            default:
                // The dialog is a single reused instance, and showing it while it is already added
                // would throw, so a second tap does nothing.
                if (!activity.infoDialog.isAdded()) {
                    // The items, the current language and the callback are set again before each
                    // show.
                    activity.infoDialog.items = activity.languageOptions;
                    activity.infoDialog.defaultPosition = MultiLanguageUtils.getLanguage(activity);
                    activity.infoDialog.callback = new DeviceListCallback(activity);
                    activity.infoDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
        }
    }

    private void openPage(int title, int url) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The title and URL are resolved to strings here, so WebActivity gets text rather than
        // resource ids.
        intent.putExtra("title", activity.getString(title));
        intent.putExtra("url", activity.getString(url));
        activity.startActivity(intent);
    }
}
