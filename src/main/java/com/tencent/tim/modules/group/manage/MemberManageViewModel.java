/*
 * Sends the group member management actions (ownership transfer, admin change, receive permission
 * and mute) to GroupAPI and reports each outcome through loadStatus, mFlagData and toasts.
 * setLifecycleOwner connects loadStatus to the activity's loading view and memberList to its list
 * and refresh state. Each action marks loadStatus temporal before its request, restores it when
 * the server replies and sets it to ERROR when the call fails.
 */
package com.tencent.tim.modules.group.manage;

import android.app.Application;

import com.dalnoza.kommon.app.lifecycle.LiveBoolean;
import com.dalnoza.kommon.app.lifecycle.LoadStatus;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.modules.group.member.GroupMemberViewModel;
import com.tencent.tim.utils.ToastUtil;

public class MemberManageViewModel extends GroupMemberViewModel<MemberManageActivity> {

    /**
     * Transfer sets true on success. The admin change sets the requested add value on success and
     * leaves the flag unchanged on a refused reply. The receive and mute toggles set the requested
     * value on success and its opposite otherwise.
     */
    public final LiveBoolean mFlagData = new LiveBoolean();

    public MemberManageViewModel(Application application) {
        super(application);
    }

    @Override
    public void setLifecycleOwner(MemberManageActivity owner) {
        super.setLifecycleOwner(owner);
        // Clearing this owner's observers first means repeated calls with the same owner leave
        // only the observer added below.
        loadStatus.removeObservers(owner);
        loadStatus.observe(owner, loadState -> {
            // The loading view reacts only while isFirst() holds; ERROR and every other state
            // except LOADING hide it.
            if (isFirst()) {
                if (loadState == LoadStatus.Values.LOADING) {
                    owner.showLoading();
                } else {
                    owner.hideLoading();
                }
            }
        });
        memberList.observe(owner, members -> {
            // Rows are updated only after a successful load, with isFirst() passed through;
            // resetUIState runs on every emission, failed ones included.
            if (loadStatus.success()) owner.updateDataList(members, isFirst());
            owner.resetUIState(loadStatus.success(), isLast());
        });
    }

    public void transferGroup(String userCode) {
        loadStatus.temporal();
        GroupAPI.transferOwnership(getGroupId(), userCode, new SimpleCallBack<StringResult>() {
            @Override
            public void onSuccess(StringResult data) {
                super.onSuccess(data);
                loadStatus.restore();
                // A refused transfer leaves mFlagData untouched; the server message is toasted
                // either way.
                if (data.isSuccess()) {
                    mFlagData.set(true);
                }
                ToastUtil.toastLongMessage(data.msg);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }
        });
    }

    public void settingAdministrator(String userCode, boolean add) {
        loadStatus.temporal();
        GroupAPI.addOrRevokeAdmin(getGroupId(), userCode, add, new SimpleCallBack<StringResult>() {
            @Override
            public void onSuccess(StringResult data) {
                super.onSuccess(data);
                loadStatus.restore();
                if (data.isSuccess()) {
                    // For example, revoking (add false) sets the flag to false on success; a
                    // refused reply sets nothing.
                    mFlagData.set(add);
                }
                ToastUtil.toastShortMessage(data.msg);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }
        });
    }

    public void toggleReceiveState(String userCode, boolean checked) {
        loadStatus.temporal();
        // The API takes 1 for allowed and 2 for not allowed, mapped from checked.
        GroupAPI.allowReceiveState(
                getGroupId(),
                userCode,
                checked ? 1 : 2,
                new SimpleCallBack<StringResult>() {

                    @Override
                    public void onSuccess(StringResult data) {
                        super.onSuccess(data);
                        loadStatus.restore();
                        ToastUtil.toastLongMessage(data.msg);
                        if (data.isSuccess()) {
                            mFlagData.set(checked);
                        } else {
                            // On a refused reply, and on the error path below, the flag gets the
                            // opposite of the request; for example, checked true ends as false.
                            mFlagData.set(!checked);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        loadStatus.set(LoadStatus.Values.ERROR);
                        ToastUtil.toastLongMessage(R.string.action_failed);
                        mFlagData.set(!checked);
                    }
                });
    }

    public void muteGroupMember(String userCode, boolean add) {
        loadStatus.temporal();
        // A mute is sent as 1 and an unmute as 2, the same coding as the receive toggle; the
        // success and failure handling mirrors it too.
        GroupAPI.muteMember(
                getGroupId(), userCode, add ? 1 : 2, new SimpleCallBack<StringResult>() {
                    @Override
                    public void onSuccess(StringResult data) {
                        super.onSuccess(data);
                        loadStatus.restore();
                        ToastUtil.toastLongMessage(data.msg);
                        if (data.isSuccess()) {
                            mFlagData.set(add);
                        } else {
                            mFlagData.set(!add);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        loadStatus.set(LoadStatus.Values.ERROR);
                        ToastUtil.toastLongMessage(R.string.action_failed);
                        mFlagData.set(!add);
                    }
                });
    }
}
