/*
 * Derives two locale strings with standard Locale calls: the full language tag, which can include
 * a region, or the language subtag alone.
 */
package app.support;

import java.util.Locale;

/**
 * The language the server sends its codes in, from the app's locale.
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    /** The BCP 47 tag, such as "zh-CN" or "en". */
    public static String getLocaleTag(Locale locale) {
        return locale.toLanguageTag();
    }

    /** The language alone, such as "zh" or "en". */
    public static String getLanguageCode(Locale locale) {
        return locale.getLanguage();
    }
}
