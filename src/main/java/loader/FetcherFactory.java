/*
 * Creates a Glide DataFetcher for a Uri; UriModelLoader holds one.
 */
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface FetcherFactory {
    DataFetcher createUriFetcher(Uri uri);
}
