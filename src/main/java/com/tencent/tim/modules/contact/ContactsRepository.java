/*
 * Process-wide single instance that fetches the friend list from the IM SDK and keeps the last
 * successful result. loadFriendListDataAsync submits the SDK request from ThreadHelper's executor.
 * On success it replaces the cached list under mLock and forwards the SDK's list to the caller,
 * while a null list is reported as an error with code 0. A null callBack is allowed, and the cache
 * is still updated.
 */
package com.tencent.tim.modules.contact;

import com.dalnoza.kommon.util.KLog;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.error.V2TIMValueCallback;
import com.tencent.tim.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactsRepository {
    private static final String TAG = "ContactsRepository";
    private final Object mLock = new Object(); // mFriendInfoList 同步锁

    private final List<V2TIMFriendInfo> mFriendInfoList = new ArrayList<>();

    private ContactsRepository() {
    }

    /**
     * Returns the cached list itself, not a copy; it is empty until a load succeeds.
     */
    public List<V2TIMFriendInfo> getFriendInfoList() {
        return mFriendInfoList;
    }

    /**
     * The holder idiom: INSTANCE is created on the first call, and the JVM's class-initialisation
     * rules make that creation happen once.
     */
    public static ContactsRepository instance() {
        return InstanceHolder.INSTANCE;
    }

    public void loadFriendListDataAsync(final IUIKitCallBack<List<V2TIMFriendInfo>> callBack) {
        KLog.i(TAG, "loadFriendListDataAsync start");
        ThreadHelper.INST.execute(() -> {
            V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    if (callBack != null) {
                        callBack.onError(TAG, errorCode, errorMessage);
                    }
                }

                @Override
                public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                    KLog.i(TAG, "loadFriendListDataAsync->getFriendList:" +
                            (v2TIMFriendInfos != null ? v2TIMFriendInfos.size() : 0));
                    // The clear and addAll happen together under the lock; a null reply leaves the
                    // previous cache unchanged.
                    synchronized (mLock) {
                        if (v2TIMFriendInfos != null) {
                            mFriendInfoList.clear();
                            mFriendInfoList.addAll(v2TIMFriendInfos);
                        }
                    }
                    if (callBack != null) {
                        if (v2TIMFriendInfos != null) {
                            callBack.onSuccess(v2TIMFriendInfos);
                        } else {
                            // A null list is turned into an error with code 0 so that callers
                            // always get a non-null list in onSuccess.
                            callBack.onError(TAG, 0, "list is null");
                        }
                    }
                }
            });
        });
    }

    /**
     * Loaded only when instance() first reads INSTANCE.
     */
    private static class InstanceHolder {
        private static final ContactsRepository INSTANCE = new ContactsRepository();
    }
}
