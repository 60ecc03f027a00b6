// Stand-in for Bugly crash reporting (com.tencent.bugly), which sends nothing anywhere: one user info to report; f is when it was last uploaded.
package com.tencent.bugly.crashreport.biz;

public final class UserInfoBean {
    public String userId;
    public long f;
}
