// Stand-in for the maker's utility library (com.yscoco.lib.util), not served by any registry:
// only the members this app calls, written from their callers.
package com.yscoco.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** String settings kept in the app's "sp_name" preferences. */
public final class SpUtil {
    private final SharedPreferences preferences;

    private SpUtil(Context context) {
        preferences = context.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        return new SpUtil(ContextUtil.getAppContext());
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
