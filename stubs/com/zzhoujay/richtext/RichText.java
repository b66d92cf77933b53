// Stand-in for RichText (com.zzhoujay.richtext), which no repository serves: renders HTML into a TextView through
// the platform's Html.fromHtml, links clickable.
package com.zzhoujay.richtext;

public final class RichText {
    private RichText() {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
