// Stand-in for the maker's utility library (com.yscoco.lib.util), not served by any registry:
// only the members this app calls, written from their callers.
package com.yscoco.lib.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(Context context, String text) {
        displayToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void displayToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
