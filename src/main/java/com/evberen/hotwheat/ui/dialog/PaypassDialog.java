/*
 * A modal dialog that collects a payment password and shows a title and amount. The back key and
 * outside touches don't close it; only the close icon (which cancels) or entering a complete
 * password does. A complete password dismisses the dialog and reaches the listener with false.
 * Cancelling reports an empty string with true. The keyboard opens shortly after the dialog shows
 * and closes on every dismissal.
 */
package com.evberen.hotwheat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.widget.PwdEditText;
import com.tencent.tim.component.dialog.OnCloseListener;

public class PaypassDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvAmount;
    private final PwdEditText mEtInput;

    private OnCloseListener<String> mListener;

    public PaypassDialog(Activity activity) {
        super(activity, R.style.MyDialog);

        // Inflated against the decor view without attaching to it, so the root's layout params
        // resolve against a real parent.
        ViewGroup parent = ActivityExtKt.getDecorView(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_paypass, parent, false);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mTvTitle = findViewById(R.id.paypass_tv_title);
        mTvAmount = findViewById(R.id.payment_pwd_money_amount);
        mEtInput = findViewById(R.id.paypass_et_input_pwd);

        findViewById(R.id.paypass_iv_close).setOnClickListener(v -> cancel());

        // close as soon as the full password length has been entered
        mEtInput.setOnTextChangeListener(s -> {
            // Fires once the text reaches the field's own length. For example, if that length is
            // six, the sixth digit closes the dialog and hands all six to the listener.
            if (s.length() == mEtInput.getTextLength()) {
                dismiss();
                if (mListener != null) {
                    mListener.onClose(s, false);
                }
            }
        });

        // Posted with a 200 ms delay so the keyboard is requested after the dialog has been shown.
        setOnShowListener(dialog -> mEtInput.postDelayed(() -> WidgetsExtKt.openSoftKeyboard(mEtInput), 200));
        setOnDismissListener(dialog -> ActivityExtKt.closeSoftKeyboard(activity));
    }

    public PaypassDialog setTitleText(@StringRes int resTitle) {
        mTvTitle.setText(resTitle);
        return this;
    }

    public PaypassDialog setMoney(CharSequence money) {
        mTvAmount.setText(money);
        return this;
    }

    public PaypassDialog setOnCloseListener(OnCloseListener<String> listener) {
        mListener = listener;
        return this;
    }

    /**
     * Every cancel, including the close icon, passes through here and notifies before closing.
     * Completing the password uses dismiss instead, so each close reaches the listener once.
     */
    @Override
    public void cancel() {
        if (mListener != null) {
            mListener.onClose("", true);
        }
        super.cancel();
    }
}
