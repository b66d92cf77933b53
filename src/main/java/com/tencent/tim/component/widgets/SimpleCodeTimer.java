/*
 * Counts down on a TextView, writing the remaining seconds through a format string resource and
 * disabling the view on each tick. When the time runs out it shows a request-again text and
 * enables the view. The timer registers as a lifecycle observer of the owner found from the view's
 * context, cancels itself on ON_DESTROY and unregisters on finish.
 */
package com.tencent.tim.component.widgets;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.tencent.tim.R;

public class SimpleCodeTimer extends CountDownTimer implements LifecycleEventObserver {
    /**
     * Sixty seconds in total, ticking once per second.
     */
    public final static long DEFAULT_TIME = 60000L;
    public final static long DEFAULT_INTERVAL = 1000L;

    private final LifecycleOwner mOwner;
    private final TextView mTextView;
    private int mCountId = R.string.second_format;

    /**
     * Without a lifecycle owner the timer runs unobserved and is not cancelled when the screen is
     * destroyed.
     */
    SimpleCodeTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;

        mOwner = ContextExtKt.findLifecycleOwner(textView.getContext());
        if (mOwner != null) {
            mOwner.getLifecycle().addObserver(this);
        }
    }

    SimpleCodeTimer(TextView textView) {
        this(DEFAULT_TIME, DEFAULT_INTERVAL, textView);
    }

    public static void setTimer(TextView textView) {
        new SimpleCodeTimer(textView).start();
    }

    public static void setTimer(TextView textView, @StringRes int strId) {
        // setCountDownText runs before start, so every tick already uses the chosen format.
        new SimpleCodeTimer(textView).setCountDownText(strId).start();
    }

    public SimpleCodeTimer setCountDownText(@StringRes int strId) {
        this.mCountId = strId;

        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Stops further ticks, so the view is not written after its owner is destroyed.
            this.cancel();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //设置稍后获取时间
        mTextView.setText(ContextsKt.resString(mCountId, millisUntilFinished / 1000L));
        mTextView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        if (mOwner != null) {
            mOwner.getLifecycle().removeObserver(this);
        }
        //设置重新获取
        mTextView.setText(R.string.request_again);
        mTextView.setEnabled(true);
    }
}
