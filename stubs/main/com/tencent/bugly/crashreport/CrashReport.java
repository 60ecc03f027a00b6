// Stand-in for Bugly crash reporting (com.tencent.bugly): records that reporting was set up and
// sends nothing anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private static String appId;

    private CrashReport() {
    }

    /**
     * Only keeps the id and logs a line; Bugly's own call installs crash capture and uploading.
     */
    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
        Log.i("CrashReport", "crash reporting set up for " + id + " (stand-in: nothing is sent)");
    }

    public static String getAppId() {
        return appId;
    }
}
