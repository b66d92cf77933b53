/*
 * Adapts a ConversationInfo for fuzzy search. The conversation title serves as the source key. At
 * construction, Pinyin.toPinyin converts each title character into one entry of the fuzzy key
 * array.
 */
package com.evberen.hotwheat.bean;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.tencent.tim.component.search.IFuzzySearchItem;
import com.tencent.tim.modules.conversation.base.ConversationInfo;

public class ConversationFuzzyItem implements IFuzzySearchItem {

    private ConversationInfo mConversationInfo;
    private String[] mFuzzySearchKey;

    public ConversationFuzzyItem(ConversationInfo conversationInfo) {
        mConversationInfo = conversationInfo;
        extractFuzzyKey(conversationInfo);
    }

    private void extractFuzzyKey(ConversationInfo conversationInfo) {
        // A null info, or a null or empty title, leaves mFuzzySearchKey null. In that case
        // getFuzzyKey returns null while getSourceKey returns the null or empty title.
        if (conversationInfo == null || TextUtils.isEmpty(conversationInfo.getTitle())) return;
        String title = conversationInfo.getTitle();
        // Holds one entry per char: a three-character title gives an array of three strings, in
        // title order.
        mFuzzySearchKey = new String[title.length()];
        for (int i = 0; i < title.length(); i++) {
            char cc = title.charAt(i);
            mFuzzySearchKey[i] = Pinyin.toPinyin(cc);
        }
    }

    public ConversationInfo getConversationInfo() {
        return mConversationInfo;
    }

    @Override
    public String getSourceKey() {
        return mConversationInfo != null ? mConversationInfo.getTitle() : null;
    }

    @Override
    public String[] getFuzzyKey() {
        return mFuzzySearchKey;
    }
}
