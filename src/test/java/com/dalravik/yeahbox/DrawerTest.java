/*
 * Checks the device-list drawer. Its rows start the web page and the user info screen, the web
 * page's back button walks its history before finishing, and a language picked on the wheel
 * changes the texts of a newly built list.
 */
package com.dalravik.yeahbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.dalravik.yeahbox.ui.activity.WebActivity;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.yscoco.lib.util.MultiLanguageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerTest extends JobTest {
    @Test
    public void aboutUsOpensTheWebPageWhoseBackGoesThroughItsHistoryFirst() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        list.binding.aboutUs.performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The intent captured from the list is replayed into a new WebActivity, so the page
        // receives the same extras the drawer sent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(list.getString(R.string.about_us), web.binding.title.getText().toString());
        assertEquals(list.getString(R.string.url_about_us), shadowOf(web.binding.webView).getLastLoadedUrl());

        // While the page has history, back only calls goBack once and keeps the activity; without
        // history, back finishes it.
        shadowOf(web.binding.webView).setCanGoBack(true);
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(web.binding.webView).getGoBackInvocations());
        shadowOf(web.binding.webView).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    private static DeviceListActivity pickLanguage(int position) {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        list.binding.rlLanguage.performClick();
        // The dialog fragment is added asynchronously, so the test waits for it before reaching
        // its views.
        await(() -> list.infoDialog.isAdded());
        OptionWheelLayout wheel = list.infoDialog.getDialog().findViewById(R.id.wheel_option);
        // Sets the wheel's selected position directly; confirming with tv_ok must save that
        // position as the language.
        wheel.setDefaultPosition(position);
        list.infoDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(position, MultiLanguageUtils.getLanguage(list));
        // Returns a freshly built list, so its texts are read with the saved language.
        return Robolectric.buildActivity(DeviceListActivity.class).setup().get();
    }

    @Test
    public void languagePickedInTheDrawerSwitchesTheTextsAndBack() {
        // aboutUs is a row whose first child holds its label. The label must show the Chinese
        // resource text, then the English one after switching again.
        TextView aboutUs = (TextView) ((ViewGroup) pickLanguage(MultiLanguageUtils.CHINESE).binding.aboutUs).getChildAt(0);
        assertEquals("关于我们", aboutUs.getText().toString());
        aboutUs = (TextView) ((ViewGroup) pickLanguage(MultiLanguageUtils.ENGLISH).binding.aboutUs).getChildAt(0);
        assertEquals("About Us", aboutUs.getText().toString());
    }

    @Test
    public void drawerRowsOpenTheirPages() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Each tap is read back from the shadow's queue of started intents, in the order of the
        // taps.
        list.binding.userAgreement.performClick();
        assertEquals(list.getString(R.string.url_user_agreement), shadowOf(list).getNextStartedActivity().getStringExtra("url"));
        list.binding.privacyPolicy.performClick();
        assertEquals(list.getString(R.string.url_privacy_policy), shadowOf(list).getNextStartedActivity().getStringExtra("url"));
        list.binding.goUserView.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
