/*
 * Base fragment offering back-stack navigation, a safety check on its host and a progress dialog
 * attached to the host activity. forward adds or replaces a fragment in a container through the
 * parent fragment manager and records a back stack entry, and backward pops it. The fragment
 * registers with EventBus in both onCreate and onViewCreated, guarded against double registration,
 * and unregisters in onDestroyView. Start and stop loading events then show or hide the dialog
 * much as in the activity version.
 */
package com.tencent.tim.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.tencent.tim.component.dialog.CustomProgressDialog;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TXBaseFragment extends Fragment implements DialogInterface.OnKeyListener {

    protected final String TAG = StringsKt.take(getClass().getSimpleName(), 22);

    private CustomProgressDialog mDialog;

    /**
     * getId is this fragment's container id when it was added to a container, so the new fragment
     * goes into the same container.
     */
    public void forward(Fragment fragment, boolean isHide) {
        forward(getId(), fragment, null, isHide);
    }

    /**
     * With isHide this fragment stays alive but hidden under the new one; otherwise replace
     * removes it, and popping the back stack entry named stackName (null allowed) undoes either.
     * commitAllowingStateLoss commits even after state was saved, at the cost of losing the change
     * if the activity is recreated.
     */
    public void forward(int resId, Fragment fragment, String stackName, boolean isHide) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        if (isHide) {
            transaction.hide(this);
            transaction.add(resId, fragment);
        } else {
            transaction.replace(resId, fragment);
        }
        transaction.addToBackStack(stackName);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Defers to TXBaseActivity's own check when hosted by one, and also counts being removed or
     * detached as unsafe.
     */
    protected boolean isUnsafe() {
        FragmentActivity activity = getLifecycleActivity();
        boolean unsafe;
        if (activity instanceof TXBaseActivity) {
            unsafe = ((TXBaseActivity) activity).isUnsafe();
        } else {
            // getActivity returns null when the fragment is not attached to a host.
            unsafe = activity == null || activity.isFinishing() || activity.isDestroyed();
        }
        return unsafe || isRemoving() || isDetached();
    }

    public final FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected FragmentActivity ensureActivity() {
        return isUnsafe() ? null : getLifecycleActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers again because onDestroyView unregisters, e.g. a replaced fragment popped back
        // from the back stack gets a new view while keeping its instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(Object event) {
        if (event instanceof MessageEvent) {
            int what = ((MessageEvent<?>) event).getWhat();
            // 1026: dismiss loading, 1025: show loading
            if (what == EventConstants.CODE_STOP_LOADING) {
                hideLoading();
            } else if (what == EventConstants.CODE_START_LOADING) {
                // Shows only while this fragment itself is resumed, not merely its host.
                if (Lifecycle.State.RESUMED == getLifecycle().getCurrentState()) {
                    showLoading();
                }
            }
        }
    }

    private boolean isLoading() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showLoading() {
        if (isLoading() || isUnsafe()) {
            return;
        }
        mDialog = CustomProgressDialog.show(getLifecycleActivity(), null, null, false, null);
        if (mDialog != null) {
            mDialog.setOnKeyListener(this);
            mDialog.show();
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
        // The message text is resolved through the application context rather than the host
        // activity.
        mDialog = CustomProgressDialog.show(getLifecycleActivity(), null, TXApplication.getAppContext().getString(resId), false, null);
        if (mDialog != null) {
            mDialog.setOnKeyListener(this);
            mDialog.show();
        }
    }

    public void showLoading(String message) {
        if (isLoading() || isUnsafe()) {
            return;
        }
        mDialog = CustomProgressDialog.show(getLifecycleActivity(), null, message, false, null);
        if (mDialog != null) {
            mDialog.setOnKeyListener(this);
            mDialog.show();
        }
    }

    public void hideLoading() {
        // Also skips while unsafe, e.g. during removal; onDestroyView dismisses a showing dialog
        // directly without that check.
        if (!isLoading() || isUnsafe()) {
            return;
        }
        mDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, and the dialog is
        // dismissed along with the view.
        EventBus.getDefault().unregister(this);
        if (isLoading()) {
            mDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Does nothing when the host is unsafe; popBackStack is queued and runs asynchronously on the
     * parent manager.
     */
    public void backward() {
        if (isUnsafe()) {
            return;
        }
        getParentFragmentManager().popBackStack();
    }
}
