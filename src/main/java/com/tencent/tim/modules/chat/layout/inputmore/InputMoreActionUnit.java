/*
 * Describes one action of the input's more panel as a drawable id, a string id and a click
 * listener; each setter returns the same object, so an action can be built in one chained
 * expression.
 */
package com.tencent.tim.modules.chat.layout.inputmore;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * An action of the input's "more" panel: its icon, its title and what a tap does.
 */
public class InputMoreActionUnit {
    /**
     * Both ids stay 0 until set; the panel's page adapter hands them as they are to the icon and
     * the title.
     */
    private int mIconResId;
    private int mTitleId;
    private View.OnClickListener mOnClickListener;

    public InputMoreActionUnit() {
    }

    public int getIconResId() {
        return mIconResId;
    }

    public InputMoreActionUnit setIconResId(@DrawableRes int iconResId) {
        mIconResId = iconResId;
        return this;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public InputMoreActionUnit setTitleId(@StringRes int titleId) {
        mTitleId = titleId;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public InputMoreActionUnit setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
}
