/*
 * Base class for profile screens that holds an optional item-action listener for subclasses to
 * call when a row is tapped, and a back helper.
 */
package com.tencent.tim.modules.contact;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tim.base.TXBaseFragment;
import com.tencent.tim.component.list.OnItemActionsListener;

import java.io.Serializable;

public abstract class ProfileFragment extends TXBaseFragment {

    protected OnItemActionsListener<Serializable> mOnItemActionsListener;

    public void setOnItemActionsListener(OnItemActionsListener<Serializable> listener) {
        mOnItemActionsListener = listener;
    }

    /**
     * Passes back handling to the host activity, and does nothing when ensureActivity returns
     * null.
     */
    protected void onBackPressed() {
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
