/*
 * Turns the agreement sentence into text with two clickable links, one for the user agreement and
 * one for the privacy policy. Each link opens the in-app agreements page with a title and a URL
 * taken from ConfigInfo. addTextLink locates each link name by its text and attaches a span, and
 * startAgreements builds the bundle for the container route.
 */
package com.evberen.hotwheat.ui.modules.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnoza.kommon.tools.ThemeManager;
import com.evberen.hotwheat.R;
import com.tencent.tim.base.ContainerActivity;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.component.router.Routes;

public class PrivacyPolicyUtil {

    public static SpannableStringBuilder addTextLink(Context context, CharSequence text, ConfigInfo configInfo) {
        String agreement = context.getString(R.string.user_agreement);
        String privacy = context.getString(R.string.privacy_policy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        setClickSpan(ssb, agreement, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The config is read when the link is clicked; a null config passes a null URL.
                String protocol = configInfo != null ? configInfo.protocol : null;
                startAgreements(context, R.string.title_user_agreement, protocol);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn without an underline, in the theme's primary dark colour.
                ds.setUnderlineText(false);
                ds.setColor(ThemeManager.getPrimaryDarkColor());
            }
        });
        setClickSpan(ssb, privacy, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String policy = configInfo != null ? configInfo.privacy : null;
                startAgreements(context, R.string.title_privacy_policy, policy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ThemeManager.getPrimaryDarkColor());
            }
        });
        return ssb;
    }

    private static void setClickSpan(SpannableStringBuilder ssb, String target, ClickableSpan span) {
        // Only the first occurrence of target is linked. If the text does not contain it, indexOf
        // gives -1, and setSpan rejects the negative start with an exception.
        int start = ssb.toString().indexOf(target);
        int end = start + target.length();
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The title goes under extra_title and the URL under extra_extra for the page opened by
     * Routes.USER_AGREEMENTS.
     */
    public static void startAgreements(Context context, int resId, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", context.getString(resId));
        bundle.putString("extra_extra", url);
        ContainerActivity.start(context, Routes.USER_AGREEMENTS.path, bundle);
    }
}
