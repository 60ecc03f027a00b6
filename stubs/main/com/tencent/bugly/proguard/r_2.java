// Stand-in for Bugly crash reporting (com.tencent.bugly), which sends nothing anywhere: the store of user infos waiting to be reported, in memory.
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public final class r_2 {
    public final List<UserInfoBean> saved = new ArrayList<>();

    /** Keeps bean in store (replacing the stored one when replace is set). */
    public static void a(r_2 store, UserInfoBean bean, boolean replace) {
        if (replace) {
            store.saved.remove(bean);
        }
        store.saved.add(bean);
    }
}
