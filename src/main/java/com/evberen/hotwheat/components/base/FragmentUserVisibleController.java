/*
 * A fragment hands its activityCreated, resume, pause and setUserVisibleHint steps to this
 * controller, which reports each change through the UserVisibleCallback it was given.
 * onVisibleToUserChanged gets true as its second argument when the change comes from resume or
 * pause, and false when it comes from a hint change. A hint set while the parent is hidden is
 * turned back to false through callSuperSetUserVisibleHint and marked as waiting. When the
 * parent's own hint changes, it walks its child fragments that implement the callback: it shows
 * the waiting ones or hides the visible ones.
 */
package com.evberen.hotwheat.components.base;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Tells a fragment when it becomes visible to the user: resumed with a true user-visible hint, and, for a child
 * fragment, only while its parent is visible too. A child shown while its parent is hidden waits for the parent.
 */
public class FragmentUserVisibleController {
    private final Fragment mFragment;
    private final UserVisibleCallback mCallback;
    private boolean mWaitingShownToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        mFragment = fragment;
        mCallback = callback;
    }

    public void activityCreated() {
        Fragment parent = mFragment.getParentFragment();
        // A hint that is already true at this point, under a hidden parent, is held back in the
        // same way as in setUserVisibleHint.
        if (mFragment.getUserVisibleHint() && parent != null && !parent.getUserVisibleHint()) {
            mCallback.setWaitingShowToUser(true);
            mCallback.callSuperSetUserVisibleHint(false);
        }
    }

    public void resume() {
        if (mFragment.getUserVisibleHint()) {
            mCallback.onVisibleToUserChanged(true, true);
        }
    }

    public void pause() {
        if (mFragment.getUserVisibleHint()) {
            mCallback.onVisibleToUserChanged(false, true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        Fragment parent = mFragment.getParentFragment();
        if (isVisibleToUser && parent != null && !parent.getUserVisibleHint()) {
            mCallback.setWaitingShowToUser(true);
            mCallback.callSuperSetUserVisibleHint(false);
            return;
        }
        // Only a resumed fragment reports the change here; a fragment that is not yet resumed
        // reports through resume instead.
        if (mFragment.isResumed()) {
            mCallback.onVisibleToUserChanged(isVisibleToUser, false);
        }
        // getChildFragmentManager throws when the fragment has no host, so without one the
        // children are left as they are.
        if (mFragment.getHost() == null) {
            return;
        }
        // children follow this fragment: shown with it when waiting for it, hidden with it otherwise
        List<Fragment> children = mFragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (!(child instanceof UserVisibleCallback)) continue;
            UserVisibleCallback callback = (UserVisibleCallback) child;
            if (isVisibleToUser && callback.isWaitingShowToUser()) {
                callback.setWaitingShowToUser(false);
                child.setUserVisibleHint(true);
            } else if (!isVisibleToUser && child.getUserVisibleHint()) {
                // A child hidden along with its parent is marked as waiting, so it comes back when
                // the parent is shown again.
                callback.setWaitingShowToUser(true);
                child.setUserVisibleHint(false);
            }
        }
    }

    public void setWaitingShownToUser(boolean waitingShownToUser) {
        mWaitingShownToUser = waitingShownToUser;
    }

    public boolean isWaitingShownToUser() {
        return mWaitingShownToUser;
    }

    /**
     * True only while the fragment is both resumed and hinted; a hinted fragment that is paused
     * counts as hidden.
     */
    public boolean isVisibleToUser() {
        return mFragment.isResumed() && mFragment.getUserVisibleHint();
    }

    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
