/*
 * Decides how the web screen's WebView treats link navigation: http and https links stay in the
 * WebView, and every other scheme is sent to another app with an ACTION_VIEW intent.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalravik.yeahbox.ui.activity.WebActivity;

public final class WebUrlClient extends WebViewClient {
    public final WebActivity activity;

    public WebUrlClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        String scheme = url.getScheme();
        // contains matches both http and https, while a null scheme skips this branch and takes
        // the intent path. The base method returns false, which lets the WebView load the page
        // itself.
        if (scheme != null && scheme.contains("http")) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        // Links with other schemes are handed to another app
        try {
            Intent intent = new Intent("android.intent.action.VIEW", url);
            intent.setFlags(805306368);
            this.activity.startActivity(intent);
            // Returning true here and on failure stops the WebView from loading the link. If no
            // app can open it, the error is printed and the link is dropped.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
