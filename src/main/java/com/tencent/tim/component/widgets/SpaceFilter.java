/*
 * Input filter that removes every whitespace character from new input, as judged by
 * Character.isWhitespace, so tabs and line breaks go too. What is left then passes the inherited
 * length limit.
 */
package com.tencent.tim.component.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤: drops the spaces typed or pasted, and keeps the text within maxLength characters
 */
public class SpaceFilter extends InputFilter.LengthFilter {

    public SpaceFilter(int maxLength) {
        super(maxLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while no whitespace has been seen, so input without any goes straight to the
        // length check without being copied.
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                // At the first whitespace, copies the characters before it; after that, other
                // characters are appended and whitespace is skipped.
                if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
            } else if (kept != null) {
                kept.append(source.charAt(i));
            }
        }
        if (kept == null) return super.filter(source, start, end, dest, dstart, dend);
        CharSequence limited = super.filter(kept, 0, kept.length(), dest, dstart, dend);
        // LengthFilter returns null when the text fits as it is, so kept is returned; otherwise
        // its shortened text is. Pasting "a b c" into an empty field with maxLength 2 gives "abc",
        // cut to "ab".
        return limited == null ? kept : limited;
    }
}
