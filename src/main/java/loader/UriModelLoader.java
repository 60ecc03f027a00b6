/*
 * Accepts only Uri models with one of three local schemes, and keeps the factory that makes their
 * fetchers.
 */
package loader;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Loads file, content and android.resource URIs through the fetcher factory.
 */
public final class UriModelLoader implements ApiCallback {
    public final FetcherFactory factory;

    public UriModelLoader(FetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        // Non-Uri models, null included, are refused before any scheme is read.
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        // A Uri without a scheme gives null, which equals none of the constants; http and https
        // URIs are refused as well.
        return ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }
}
