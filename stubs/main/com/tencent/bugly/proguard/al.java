// Stand-in for Bugly crash reporting (com.tencent.bugly), which sends nothing anywhere: its log.
package com.tencent.bugly.proguard;

import android.util.Log;

public final class al {
    private al() {
    }

    public static void c(String message) {
        Log.i("CrashReport", message);
    }
}
