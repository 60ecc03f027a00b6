/*
 * A clickable span that opens WebActivity with a title and URL, both taken from string resources
 * picked by kind.
 */
package span;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.WebActivity;

/**
 * A tappable link in the agreement text: 0 opens the privacy policy, 1 the user agreement.
 */
public final class LinkSpan extends ClickableSpan {
    public final int kind;

    public LinkSpan(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, WebActivity.class);
        // Kind 0 picks the privacy policy; every other value, not only 1, picks the user
        // agreement.
        intent.putExtra("title", context.getString(kind == 0 ? R.string.privacy_policy : R.string.user_agreement));
        intent.putExtra("url", context.getString(kind == 0 ? R.string.url_privacy_policy : R.string.url_user_agreement));
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super is not called, so ClickableSpan's link colour and underline are not applied; the
        // text keeps its own look.
        paint.setUnderlineText(false);
    }
}
