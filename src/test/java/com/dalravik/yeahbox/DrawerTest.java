package com.dalravik.yeahbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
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
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(list.getString(R.string.about_us), web.binding.title.getText().toString());
        assertEquals(list.getString(R.string.url_about_us), shadowOf(web.binding.webView).getLastLoadedUrl());

        shadowOf(web.binding.webView).setCanGoBack(true);
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(web.binding.webView).getGoBackInvocations());
        shadowOf(web.binding.webView).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void languagePickedInTheDrawerIsApplied() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        list.binding.rlLanguage.performClick();
        await(() -> list.infoDialog.isAdded());
        OptionWheelLayout wheel = list.infoDialog.getDialog().findViewById(R.id.wheel_option);
        wheel.setDefaultPosition(MultiLanguageUtils.CHINESE);
        list.infoDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(MultiLanguageUtils.CHINESE, MultiLanguageUtils.getLanguage(list));
        assertTrue(MultiLanguageUtils.isChinese(MultiLanguageUtils.attachBaseContext(list)));
    }
}
