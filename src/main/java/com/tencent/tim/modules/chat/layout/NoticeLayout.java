/*
 * Inflates the notice bar's layout into itself and hands its two text views to callers to fill.
 * Clicks anywhere on the bar go to the listener set through setOnNoticeClickListener. It starts
 * hidden, and alwaysShow is what switches it between shown and hidden.
 */
package com.tencent.tim.modules.chat.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.base.INoticeLayout;

/**
 * The bar under the chat's title for a notice; hidden unless it is to stay shown.
 */
public class NoticeLayout extends RelativeLayout implements INoticeLayout {
    private final TextView mContent;
    private final TextView mContentExtra;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.chat_notice_layout, this);
        mContent = findViewById(R.id.notice_content);
        mContentExtra = findViewById(R.id.notice_content_extra);
        // Starts hidden, so nothing shows until alwaysShow(true) is called.
        setVisibility(GONE);
    }

    @Override
    public TextView getContent() {
        return mContent;
    }

    @Override
    public TextView getContentExtra() {
        return mContentExtra;
    }

    @Override
    public void setOnNoticeClickListener(View.OnClickListener listener) {
        // The listener covers the whole bar, not only the text views.
        setOnClickListener(listener);
    }

    @Override
    public void alwaysShow(boolean isAlwaysShow) {
        setVisibility(isAlwaysShow ? VISIBLE : GONE);
    }
}
