/*
 * Decides whether an item matches a keyword, ignoring case. It first tests the source as a
 * substring, then tests each fuzzy key, and finally tests a string built from the first character
 * of every non-empty fuzzy key.
 */
package com.tencent.tim.component.search;

import android.text.TextUtils;

import com.dalnoza.rxhttp.utils.StringUtil;

public class DefaultSearchRule implements IFuzzySearchRule {
    @Override
    public boolean accept(CharSequence keyword, String source, String... fuzzyKeys) {
        if (source != null && StringUtil.containsIgnoreCase(source, keyword)) {
            return true;
        }
        if (fuzzyKeys != null && fuzzyKeys.length > 0) {
            StringBuilder firstCharSet = null;
            for (String key : fuzzyKeys) {
                if (TextUtils.isEmpty(key)) continue;
                if (StringUtil.containsIgnoreCase(key, keyword)) {
                    return true;
                } else {
                    if (firstCharSet == null) {
                        firstCharSet = new StringBuilder(key.substring(0, 1));
                    } else {
                        firstCharSet.append(key.substring(0, 1));
                    }
                }
            }

            // For fuzzy keys "zhang" and "san", the keyword "zs" fails both keys but matches the
            // initials "zs", so the result is true.
            return (firstCharSet != null && StringUtil.containsIgnoreCase(firstCharSet, keyword));
        }
        return false;
    }
}
