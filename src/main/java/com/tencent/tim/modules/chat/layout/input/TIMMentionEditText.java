package com.tencent.tim.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's text box; it remembers the members mentioned in it ("@name") and whom each mention
 * stands for, as long as the mention is still in the text.
 */
public class TIMMentionEditText extends AppCompatEditText {
    public static final String TIM_MENTION_TAG = "@";

    // user id → "@name " as inserted, in the order they were mentioned.
    private final Map<String, String> mMentions = new LinkedHashMap<>();

    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts a mention at the cursor; withTag puts the "@" before the name, else the "@" the user
     * typed just before it serves.
     */
    public void insertMention(String name, String id, boolean withTag) {
        String text = (withTag ? TIM_MENTION_TAG : "") + name + " ";
        int start = Math.max(0, getSelectionStart());
        getEditableText().insert(start, text);
        mMentions.put(id, TIM_MENTION_TAG + name + " ");
    }

    /**
     * The ids of the members whose mention is still in the text.
     */
    public List<String> getMentionIdList() {
        List<String> ids = new ArrayList<>();
        String text = String.valueOf(getText());
        for (Map.Entry<String, String> mention : mMentions.entrySet()) {
            if (text.contains(mention.getValue()) && !ids.contains(mention.getKey())) {
                ids.add(mention.getKey());
            }
        }
        return ids;
    }

    public void clearMentions() {
        mMentions.clear();
    }
}
