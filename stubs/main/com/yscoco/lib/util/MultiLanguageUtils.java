// Stand-in for the maker's utility library (com.yscoco.lib.util), not served by any registry:
// only the members this app calls, written from their callers.
package com.yscoco.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's language: 0 follows the system, 1 is English, 2 is Chinese; kept under "language".
 */
public final class MultiLanguageUtils {
    public static final int FOLLOW_SYSTEM = 0;
    public static final int ENGLISH = 1;
    public static final int CHINESE = 2;

    private MultiLanguageUtils() {
    }

    public static int getLanguage(Context context) {
        return context.getSharedPreferences("sp_name", Context.MODE_PRIVATE).getInt("language", FOLLOW_SYSTEM);
    }

    public static void setLanguage(Context context, int language) {
        context.getSharedPreferences("sp_name", Context.MODE_PRIVATE).edit().putInt("language", language).apply();
    }

    public static Locale getAppLocale(Context context) {
        switch (getLanguage(context)) {
            case ENGLISH:
                return Locale.ENGLISH;
            case CHINESE:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }

    public static boolean isChinese(Context context) {
        return "zh".equals(getAppLocale(context).getLanguage());
    }

    /** The context with the app's language applied, for Activity.attachBaseContext. */
    public static Context attachBaseContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale locale = getAppLocale(context);
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}
