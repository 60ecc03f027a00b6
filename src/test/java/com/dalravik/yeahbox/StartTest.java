/*
 * Checks that an app start makes both home/index calls, stores no appCheckTime in the ysapp
 * preferences, and logs the refused check under the AppCheck tag.
 */
package com.dalravik.yeahbox;

import static org.junit.Assert.assertFalse;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

public class StartTest extends JobTest {
    @Test
    public void appStartSendsBothSignedRequestsAndTheRefusedCheckIsNotRecorded() {
        await(() -> server.requests.containsKey("home/index/b") && server.requests.containsKey("home/index/a"));
        assertFalse(SPUtils.getInstance("ysapp").contains("appCheckTime"));
        await(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("AppCheck").stream()
                .anyMatch(log -> log.msg.equals("app check refused: 1 app check refused")));
    }
}
