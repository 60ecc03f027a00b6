// Stand-in for the maker's utility library (com.yscoco.lib.util), not served by any registry:
// only the members this app calls, written from their callers.
package com.yscoco.lib.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static void jump(Activity from, Class<? extends Activity> to) {
        from.startActivity(new Intent(from, to));
    }
}
