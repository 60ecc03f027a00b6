/*
 * Groups the web screen's views so the activity can set the title, load the page and react to the
 * back arrow through fields; getRoot returns the layout to show.
 */
package ui.bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

/**
 * View binding of activity_web: back arrow, title and the page.
 */
public final class WebBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ImageView arrow;
    public final TextView title;
    public final WebView webView;

    /**
     * Arguments are kept as given; none is checked for null.
     */
    public WebBinding(ConstraintLayout rootView, ImageView arrow, TextView title, WebView webView) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
