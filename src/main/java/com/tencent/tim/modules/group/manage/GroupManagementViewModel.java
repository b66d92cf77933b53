/*
 * Holds the four group switch states as LiveBooleans and sends switch changes to GroupAPI.
 * setLifecycleOwner binds each LiveBoolean to its switch on the activity, refreshState seeds them
 * from the GroupInfo, and each modify or toggle call updates the server. The switch has already
 * moved when a call starts, so on a network error or a failed result the matching LiveBoolean is
 * set to the opposite value to move the switch back. A success leaves the value alone, except for
 * the packet switch.
 */
package com.tencent.tim.modules.group.manage;

import android.app.Application;

import androidx.core.view.ViewKt;

import com.dalnoza.kommon.app.lifecycle.LiveBoolean;
import com.dalnoza.kommon.app.lifecycle.LoadStatus;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.base.BaseViewModel;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.ToastUtil;

public class GroupManagementViewModel extends BaseViewModel<GroupManagementActivity> {

    private GroupInfo mGroupInfo;

    /**
     * Each one mirrors one switch; the observers added in setLifecycleOwner copy every new value
     * onto the view.
     */
    private final LiveBoolean mNeedConfirm = new LiveBoolean();
    private final LiveBoolean mNoTalking = new LiveBoolean();
    private final LiveBoolean mBlockAccount = new LiveBoolean();
    private final LiveBoolean mDisallowPacket = new LiveBoolean();

    public GroupManagementViewModel(Application application) {
        super(application);
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.mGroupInfo = groupInfo;
    }

    @Override
    public void setLifecycleOwner(GroupManagementActivity context) {
        super.setLifecycleOwner(context);
        mNeedConfirm.observe(context, flag -> context.mNeedConfirm.setChecked(flag));
        mNoTalking.observe(context, flag -> context.mNoTalking.setChecked(flag));
        mBlockAccount.observe(context, flag -> context.mBlockAccount.setChecked(flag));
        // The packet whitelist row is shown only while the disallow-packet switch is on.
        mDisallowPacket.observe(context, flag -> {
            context.mDisallowPacket.setChecked(flag);
            ViewKt.setVisible(context.mWhitelist, flag);
        });
    }

    /**
     * 更新所有的群控制字段属性
     */
    public void refreshState() {
        // Without a group nothing is seeded, so the switches keep their layout state.
        if (mGroupInfo == null) return;

        mNeedConfirm.set(mGroupInfo.needConfirm());
        mNoTalking.set(mGroupInfo.isAllMute());
        mBlockAccount.set(mGroupInfo.isBlockingAccount());
        mDisallowPacket.set(mGroupInfo.isDisallowPacket());
    }

    /**
     * 修改邀请入群是否需要确认
     *
     * @param open 是否需要确认
     */
    public void modifyInvitingState(boolean open) {
        // mGroupInfo is used here without a null check, so setGroupInfo must have been called
        // first. The status set by temporal is replaced with ERROR on a failure, or undone by
        // restore when a reply arrives.
        loadStatus.temporal();
        GroupAPI.modifyInvitingState(mGroupInfo.getGroupId(), open, new SimpleCallBack<StringResult>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                // The user already flipped the switch to open, so setting !open moves it back.
                mNeedConfirm.set(!open);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                loadStatus.restore();
                // The server's message is shown whether or not the change succeeded.
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    //不刷新界面，因为开关已经切换了
                } else {
                    mNeedConfirm.set(!open);
                }
            }
        });
    }

    /**
     * 修改群组禁言状态
     */
    public void modifyNoTalking(boolean open) {
        loadStatus.temporal();
        GroupAPI.modifyTalkingState(mGroupInfo.getGroupId(), open, new SimpleCallBack<StringResult>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                mNoTalking.set(!open);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                loadStatus.restore();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    //不刷新界面，因为开关已经切换了
                } else {
                    mNoTalking.set(!open);
                }
            }
        });

    }

    /**
     * 修改禁止加好友状态
     */
    public void modifyNoAddFriends(boolean open) {
        loadStatus.temporal();
        GroupAPI.modifyAddFriendsState(mGroupInfo.getGroupId(), open, new SimpleCallBack<StringResult>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                mBlockAccount.set(!open);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                loadStatus.restore();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    //不刷新界面，因为开关已经切换了
                } else {
                    mBlockAccount.set(!open);
                }
            }
        });
    }

    /**
     * 切换禁止发红包状态
     */
    public void toggleDisallowPacket(boolean open) {
        // Unlike the three methods above, a successful reply also stores open, so the LiveBoolean
        // and the whitelist row's visibility follow the new state.
        loadStatus.temporal();
        GroupAPI.toggleWhitelist(mGroupInfo.getGroupId(), open, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                mDisallowPacket.set(!open);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                loadStatus.restore();
                if (result.isSuccess()) {
                    mDisallowPacket.set(open);
                } else {
                    mDisallowPacket.set(!open);
                }
                // Here the toast comes after the state update rather than before it.
                ToastUtil.toastLongMessage(result.msg);
            }
        });
    }

}
