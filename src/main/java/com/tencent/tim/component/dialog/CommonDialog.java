/*
 * A dialog built from a fixed layout with a title, a message, a custom content container, two
 * buttons and a divider between the buttons; instances are made only through the nested Builder.
 * The Builder stores text, a content view or layout id, and button listeners, and create() applies
 * them to the views looked up in setupViews. A button with no listener is hidden, and a lifecycle
 * hook on the activity dismisses the dialog when that activity is destroyed. The getters return
 * the live views, so callers can adjust them after create().
 */
package com.tencent.tim.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.tencent.tim.R;

/**
 * <p>通用对话框模块</p>
 *
 * @see android.app.AlertDialog
 */
public class CommonDialog extends Dialog {
    private TextView mTvTitle;
    private TextView mTvMessage;
    private LinearLayout mContentLayout;
    private TextView mBtnPositive;
    private TextView mBtnNegative;
    private View mButtonDivider;

    /**
     * Private so that only Builder.create() makes instances; setupViews runs here, so every view
     * field is set before the Builder writes to it.
     */
    private CommonDialog(Context context, int theme) {
        super(context, theme);
        setupViews();
    }

    private void setupViews() {
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.layout_dialog_common);

        mTvTitle = findViewById(R.id.common_dialog_tv_title);
        mTvMessage = findViewById(R.id.common_dialog_tv_message);
        mContentLayout = findViewById(R.id.common_dialog_content);
        mBtnPositive = findViewById(R.id.common_dialog_btn_positive);
        mBtnNegative = findViewById(R.id.common_dialog_btn_negative);
        mButtonDivider = findViewById(R.id.common_dialog_button_divider);
    }

    /**
     * The getters return the same view objects the Builder configured, so changes made after
     * create() override what the Builder set.
     */
    public TextView getTitle() {
        return mTvTitle;
    }

    public TextView getMessage() {
        return mTvMessage;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    public TextView getPositiveButton() {
        return mBtnPositive;
    }

    public TextView getNegativeButton() {
        return mBtnNegative;
    }

    public View getButtonDivider() {
        return mButtonDivider;
    }

    /**
     * 使用此类来配置及生成 {@link CommonDialog} 对象。
     */
    public static class Builder {
        /**
         * Used as the dialog context, to resolve string ids in the int overloads, and as the
         * lifecycle owner that the dismiss-on-destroy hook is registered on.
         */
        private final ComponentActivity mActivity;
        private final int mThemeId;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mContentView;
        /**
         * 0 means no layout was given; create() checks for 0 to tell whether to inflate.
         */
        private int mLayoutID = 0;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;

        /**
         * @param activity   调用此函数的上下文
         * @param themeResId 对话框主题资源ID
         */
        public Builder(ComponentActivity activity, int themeResId) {
            mActivity = activity;
            mThemeId = themeResId;
        }


        /**
         * @param activity  调用此函数的上下文
         */
        public Builder(ComponentActivity activity) {
            // Falls back to the R.style.MyDialog theme.
            this(activity, R.style.MyDialog);
        }

        /**
         * 设置对话框标题。
         *
         * @param strResId 标题文本对应的资源ID
         * @return this
         */
        public Builder setTitle(int strResId) {
            // The string is resolved now, not in create(), so the activity's current resources are
            // used.
            mTitle = mActivity.getString(strResId);
            return this;
        }

        /**
         * 设置对话框标题。
         *
         * @param title 标题内容
         * @return this
         */
        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /**
         * 设置对话框内容文本。
         *
         * @param strResId 消息内容文本对应的资源ID
         * @return this
         */
        public Builder setMessage(int strResId) {
            mMessage = mActivity.getString(strResId);
            return this;
        }

        /**
         * 设置对话框内容文本。
         *
         * @param message 消息内容文本
         * @return this
         */
        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * 设置自定义的欲显示的视图，该视图会放置于标题和按钮中间。
         *
         * @param layoutID 布局资源ID
         * @return this
         */
        public Builder setContentView(int layoutID) {
            // If both this and setContentView(View) are called, create() inflates this layout and
            // it replaces the given view.
            mLayoutID = layoutID;
            return this;
        }

        /**
         * 设置自定义的欲显示的视图，该视图会放置于标题和按钮中间。
         *
         * @param view 欲显示的自定义视图
         * @return this
         */
        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * 同时设置“肯定/确定/同意”按钮和“否定/取消/拒绝”按钮的监听器。
         *
         * @param listener 按钮监听器，通过 {@link DialogInterface#BUTTON_POSITIVE} 和 {@link DialogInterface#BUTTON_NEGATIVE} 区分点击的按钮
         * @return this
         */
        public Builder setCommonButtonListener(DialogInterface.OnClickListener listener) {
            // Both buttons share one listener, which tells them apart by the which argument,
            // BUTTON_POSITIVE or BUTTON_NEGATIVE.
            mPositiveListener = listener;
            mNegativeListener = listener;
            return this;
        }

        /**
         * 设置“肯定/确定/同意”按钮的监听器，也就是检测 {@link DialogInterface#BUTTON_POSITIVE}，按钮文本使用布局中的默认值。
         *
         * @param listener 按钮监听器
         * @return this
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        /**
         * 设置“肯定/确定/同意”按钮的文本及监听器，也即检测 {@link DialogInterface#BUTTON_POSITIVE}。
         *
         * @param resId    按钮文本的string资源ID
         * @param listener 按钮监听器
         * @return this
         */
        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            mPositiveText = mActivity.getString(resId);
            mPositiveListener = listener;
            return this;
        }

        /**
         * 设置“肯定/确定/同意”按钮的文本及监听器，也即检测 {@link DialogInterface#BUTTON_POSITIVE}。
         *
         * @param text     按钮文本，为空时使用布局中的默认值
         * @param listener 按钮监听器
         * @return this
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        /**
         * 设置“否定/取消/拒绝”按钮的监听器，也就是检测 {@link DialogInterface#BUTTON_NEGATIVE}，按钮文本使用布局中的默认值。
         *
         * @param listener 按钮监听器
         * @return this
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            mNegativeListener = listener;
            return this;
        }

        /**
         * 设置“否定/取消/拒绝”按钮的文本及监听器，也即检测 {@link DialogInterface#BUTTON_NEGATIVE}。
         *
         * @param resId    按钮文本的string资源ID
         * @param listener 按钮监听器
         * @return this
         * @see #setPositiveButton(int, DialogInterface.OnClickListener)
         * @see #setPositiveButton(CharSequence, DialogInterface.OnClickListener)
         */
        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            mNegativeText = mActivity.getString(resId);
            mNegativeListener = listener;
            return this;
        }

        /**
         * 设置“否定/取消/拒绝”按钮的文本及监听器，也即检测 {@link DialogInterface#BUTTON_NEGATIVE}。
         *
         * @param text     按钮文本，为空时使用布局中的默认值
         * @param listener 按钮监听器
         * @return this
         * @see #setNegativeButton(DialogInterface.OnClickListener)
         * @see #setNegativeButton(int, DialogInterface.OnClickListener)
         * @see #setPositiveButton(CharSequence, DialogInterface.OnClickListener)
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        /**
         * 生成对话框对象。
         *
         * @return CommonDialog对象
         */
        public CommonDialog create() {
            // Steps run in a fixed order: title, then message or custom content, then buttons,
            // then the lifecycle hook.
            CommonDialog dialog = new CommonDialog(mActivity, mThemeId);

            // 配置对话框标题
            if (mTitle != null) {
                // The title view is made visible only when a title was set; otherwise it keeps
                // whatever visibility the layout gives it.
                dialog.mTvTitle.setVisibility(View.VISIBLE);
                dialog.mTvTitle.setText(mTitle);
            }

            // 配置对话框消息文本
            if (mMessage != null) {
                // A message and custom content exclude each other: when a message is set, any
                // content view or layout id is ignored.
                dialog.mTvMessage.setText(mMessage);
            } else if (mContentView != null || mLayoutID != 0) {
                // 配置自定义对话框内容视图
                dialog.mTvMessage.setVisibility(View.GONE);
                if (mLayoutID != 0) {
                    // Passing the container as parent gives the inflated view proper layout
                    // params, and attachToRoot false leaves attaching to the addView call below;
                    // the result overwrites mContentView.
                    mContentView = LayoutInflater.from(mActivity).inflate(mLayoutID, dialog.mContentLayout, false);
                }
                dialog.mContentLayout.setVisibility(View.VISIBLE);
                // Clearing the container first ensures it holds only the one custom view.
                dialog.mContentLayout.removeAllViews();
                dialog.mContentLayout.addView(mContentView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            // 配置对话框按钮文本及监听事件
            if (mPositiveListener == null && mNegativeListener == null) {
                // With no listener at all, both buttons are hidden, so the bottom divider goes too
                // and the dialog ends at its content.
                dialog.findViewById(R.id.common_dialog_bottom_divider).setVisibility(View.GONE);
            }

            if (mPositiveListener != null) {
                if (mPositiveText != null) {
                    dialog.mBtnPositive.setText(mPositiveText);
                }
                // The dialog is dismissed before the listener runs, so a listener cannot keep it
                // open by doing nothing.
                dialog.mBtnPositive.setOnClickListener(view -> {
                    dialog.dismiss();
                    mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
            } else {
                dialog.mBtnPositive.setVisibility(View.GONE);
                // The divider between buttons is hidden whenever either button is missing. For
                // example, with only a positive listener, the negative branch below hides it.
                dialog.mButtonDivider.setVisibility(View.GONE);
            }

            if (mNegativeListener != null) {
                if (mNegativeText != null) {
                    dialog.mBtnNegative.setText(mNegativeText);
                }
                dialog.mBtnNegative.setOnClickListener(view -> {
                    dialog.dismiss();
                    mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                });
            } else {
                dialog.mBtnNegative.setVisibility(View.GONE);
                dialog.mButtonDivider.setVisibility(View.GONE);
            }

            // Registered on the activity: on ON_DESTROY a dialog that is still showing is
            // dismissed, so it does not outlive its activity's window; the callback returns true
            // for that event and false for all others.
            ActivityExtKt.onLifecycle(mActivity, (event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            });

            return dialog;
        }

    }
}
