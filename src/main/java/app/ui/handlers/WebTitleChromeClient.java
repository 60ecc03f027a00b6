/*
 * Puts the web page's title into the web screen's title bar each time the WebView reports one,
 * unless the screen already has a title of its own.
 */
package app.ui.handlers;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ui.bindings.WebBinding;
import com.dalravik.yeahbox.ui.activity.WebActivity;
import com.yscoco.lib.util.StringUtil;

public final class WebTitleChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebTitleChromeClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        // The base class runs first. A title can arrive more than once while a page loads, and
        // each report replaces the shown text.
        super.onReceivedTitle(webView, str);
        WebActivity webActivity = this.activity;
        // Only show the page title when no title was passed in
        if (StringUtil.isNullOrEmpty(webActivity.pageTitle)) {
            ((WebBinding) webActivity.binding).title.setText(str);
        }
    }
}
