/*
 * Check box whose label is the login_check string, with its privacy-policy and user-agreement
 * substrings made tappable and coloured white. LinkSpan 0 marks the policy range and LinkSpan 1
 * marks the agreement range.
 */
package com.dalravik.yeahbox.ui.weight;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import span.LinkSpan;

import com.dalravik.yeahbox.R;

public class AgreementCheckBox extends AppCompatCheckBox {

    public static final int STATE_IDLE = 0;

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means no theme-level check box style is looked
        // up.
        super(context, attrs, 0);
        Context ctx = getContext();
        String privacyPolicyText = ctx.getString(R.string.privacy_policy);
        String userAgreementText = ctx.getString(R.string.user_agreement);

        String checkedText = ctx.getString(R.string.login_check);
        // Each phrase must appear in login_check; indexOf returns -1 otherwise, and setSpan then
        // rejects the negative start. For example, "Privacy Policy" at index 9 gives the span
        // 9..23.
        int privacyPolicyStartChar = checkedText.indexOf(privacyPolicyText);
        int privacyPolicyEndChar = privacyPolicyStartChar + privacyPolicyText.length();
        int userAgreementStartChar = checkedText.indexOf(userAgreementText);
        int userAgreementEndChar = userAgreementStartChar + userAgreementText.length();
        SpannableString spannable = new SpannableString(checkedText);
        // Exclusive on both ends, so text inserted at a span edge does not join the link.
        spannable.setSpan(new LinkSpan(0), privacyPolicyStartChar, privacyPolicyEndChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new LinkSpan(1), userAgreementStartChar, userAgreementEndChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ctx.getColor(R.color.white)), privacyPolicyStartChar, privacyPolicyEndChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ctx.getColor(R.color.white)), userAgreementStartChar, userAgreementEndChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Touches on the text are routed to clickable spans only through this movement method.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable);
    }
}
