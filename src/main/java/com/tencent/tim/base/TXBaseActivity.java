/*
 * Base activity that configures the status and navigation bars, registers with EventBus and
 * LoginManagerKit on create and undoes both on destroy, and owns one progress dialog. onCreate
 * runs the preprocess hook before super.onCreate, then builds white bar configs that subclasses
 * may adjust through the configured hooks, and applies them. The dialog is shown through the
 * showLoading overloads and hidden by hideLoading. EventBus messages with the start and stop
 * loading codes drive it as well, and a start only takes effect while the activity is resumed.
 */
package com.tencent.tim.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.dalnoza.system.SystemBar;
import com.dalnoza.system.SystemBarConfig;
import com.dalnoza.system.SystemUICompat;
import com.tencent.tim.R;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.dialog.CustomProgressDialog;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TXBaseActivity extends AppCompatActivity implements DialogInterface.OnKeyListener {

    /**
     * StringsKt.take yields the first 22 characters of the simple class name, or the whole name if
     * shorter.
     */
    protected final String TAG = StringsKt.take(getClass().getSimpleName(), 22);

    /**
     * Created on the first initSystemUI call and kept, so later calls reapply the same config
     * without rebuilding it.
     */
    private SystemBarConfig mStatusConfig;

    private SystemBarConfig mNavigationConfig;
    private CustomProgressDialog mProgressDialog;

    public TXBaseActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, which inflates the constructor's layout and restores state,
        // so subclasses can act before either happens.
        preprocess();
        super.onCreate(savedInstanceState);
        initSystemUI();
        initLifecycle();
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a repeated onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    protected void preprocess() {
    }

    /**
     * Called once, when the default status bar config is first created and before it is applied,
     * so changes made here take effect.
     */
    protected void onStatusConfigured(SystemBarConfig config) {
    }

    protected void onNavigationConfigured(SystemBarConfig config) {
    }

    private void initSystemUI() {
        if (mStatusConfig == null) {
            mStatusConfig = new SystemBarConfig(SystemBar.STATUS_BAR, 1, getResources().getColor(R.color.white));
            onStatusConfigured(mStatusConfig);
        }
        SystemUICompat.changeSystemUI(this, mStatusConfig);
        if (mNavigationConfig == null) {
            mNavigationConfig = new SystemBarConfig(SystemBar.NAVIGATION_BAR, 1, getResources().getColor(R.color.white));
            onNavigationConfigured(mNavigationConfig);
        }
        SystemUICompat.changeSystemUI(this, mNavigationConfig);
    }

    private void initLifecycle() {
        LoginManagerKit.instance().addLifecycleOwner(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(Object event) {
        if (event instanceof MessageEvent) {
            int what = ((MessageEvent<?>) event).getWhat();
            // 1026: dismiss loading, 1025: show loading
            if (what == EventConstants.CODE_STOP_LOADING) {
                hideLoading();
            } else if (what == EventConstants.CODE_START_LOADING) {
                // Shows only while resumed, so activities in the back of the stack do not each
                // open a dialog for the same broadcast event.
                if (Lifecycle.State.RESUMED == getLifecycle().getCurrentState()) {
                    showLoading();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before unregistering, so no late stop-loading event is needed to
        // release its window.
        hideLoading();
        EventBus.getDefault().unregister(this);
        LoginManagerKit.instance().removeLifecycleOwner(this);
        super.onDestroy();
    }

    /**
     * True before CREATED is reached or once finishing or destroyed; showLoading uses it to avoid
     * opening a dialog on an activity that cannot host its window.
     */
    protected boolean isUnsafe() {
        boolean created = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
        return !created || isFinishing() || isDestroyed();
    }

    protected boolean isLoading() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void showLoading() {
        if (isLoading() || isUnsafe()) {
            return;
        }
        // The factory's result may be null and is checked; the key listener is attached before
        // show is called.
        mProgressDialog = CustomProgressDialog.show(this, null, null, false, null);
        if (mProgressDialog != null) {
            mProgressDialog.setOnKeyListener(this);
            mProgressDialog.show();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    public void showLoading(@StringRes int resId) {
        if (isLoading() || isUnsafe()) {
            return;
        }
        mProgressDialog = CustomProgressDialog.show(this, null, getString(resId), false, null);
        if (mProgressDialog != null) {
            mProgressDialog.setOnKeyListener(this);
            mProgressDialog.show();
        }
    }

    public void showLoading(String message) {
        if (isLoading() || isUnsafe()) {
            return;
        }
        mProgressDialog = CustomProgressDialog.show(this, null, message, false, null);
        if (mProgressDialog != null) {
            mProgressDialog.setOnKeyListener(this);
            mProgressDialog.show();
        }
    }

    public void hideLoading() {
        // Dismisses only a showing dialog, also while finishing or destroying so its window is released.
        if (!isLoading()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    /**
     * Finishes the activity and returns true to report the back action as handled; subclasses may
     * override to intercept it.
     */
    public boolean onBackward() {
        finish();
        return true;
    }
}
