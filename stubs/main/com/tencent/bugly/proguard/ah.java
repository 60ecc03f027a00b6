// Stand-in for Bugly crash reporting (com.tencent.bugly), which sends nothing anywhere: told when an upload of reporting data ends.
package com.tencent.bugly.proguard;

public interface ah {
    void a(boolean success, String message);
}
