// Stand-in for RichText (com.zzhoujay.richtext): the text to render and where it goes.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class RichTextConfig {
    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        private final String mSource;

        RichTextConfigBuild(String source) {
            mSource = source;
        }

        public void into(TextView textView) {
            // Without an image getter, img tags show placeholders, unlike RichText, which loads
            // them.
            textView.setText(Html.fromHtml(mSource == null ? "" : mSource, Html.FROM_HTML_MODE_LEGACY));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
