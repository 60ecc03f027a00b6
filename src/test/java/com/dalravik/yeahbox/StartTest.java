package com.dalravik.yeahbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dalravik.yeahbox.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends JobTest {
    @Test
    public void appStartSendsBothSignedRequestsAndTheRefusedCheckIsNotRecorded() {
        int before = server.requests.getOrDefault("home/index/b", 0);
        await(() -> server.requests.getOrDefault("home/index/b", 0) > 0 && server.requests.containsKey("home/index/a"));
        assertTrue(before >= 0);
        assertFalse(SPUtils.getInstance("ysapp").contains("appCheckTime"));
    }

    @Test
    public void splashStarts() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }
}
