/*
 * Sends the edits made in GroupInfoLayout to the server through GroupAPI and the IM SDK, and
 * reports the results back to the layout. Each modify method posts CODE_EDIT_FINISHED with the
 * outcome. On success it also calls onGroupInfoModified with the type code the layout switches on.
 * setGroupInfo must come before setTopConversation, setMuteNotifications or quitGroup, which all
 * read mGroupInfo. Leaving and dissolving cast the layout's context to Activity, so the layout
 * must be created with an Activity as its context.
 */
package com.tencent.tim.modules.group.info;

import android.app.Activity;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.R;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.modules.chat.GroupChatManagerKit;
import com.tencent.tim.modules.conversation.ConversationManagerKit;
import com.tencent.tim.utils.TUIKitLog;
import com.tencent.tim.utils.ToastUtil;

import java.util.HashMap;

public class GroupInfoPresenter {
    private static final String TAG = "GroupInfoPresenter";

    /**
     * The only route back to the screen; every successful edit and every finish goes through it.
     */
    private GroupInfoLayout mInfoLayout;
    private GroupInfo mGroupInfo;

    public GroupInfoPresenter(GroupInfoLayout infoLayout) {
        mInfoLayout = infoLayout;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public void modifyGroupName(String mId, final String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qunming", name);
        // The event carries false on a network error and otherwise the result's own flag. On
        // success, both the layout and GroupChatManagerKit get the new name. The server's message
        // is shown either way.
        GroupAPI.modifyGroupInfo(mId, params, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, false);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, result.isSuccess());
                if (result.isSuccess()) {
                    mInfoLayout.onGroupInfoModified(name, 1);
                    GroupChatManagerKit.getInstance().onGroupNameChanged(name);
                }
                ToastUtil.toastLongMessage(result.msg);
            }
        });
    }

    public void modifyGroupIntro(String mId, final String introduction) {
        HashMap<String, String> params = new HashMap<>();
        params.put("jianjie", introduction);
        GroupAPI.modifyGroupInfo(mId, params, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, false);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, result.isSuccess());
                // Unlike the other edits, the server's message is shown only on failure. On
                // success the layout shows its own toast.
                if (result.isSuccess()) {
                    mInfoLayout.onGroupInfoModified(introduction, 4);
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }
            }
        });
    }

    public void modifyGroupNotice(String mId, final String notice) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gonggao", notice);
        GroupAPI.modifyGroupInfo(mId, params, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, false);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, result.isSuccess());
                // On success two toasts follow: the layout's notice message and the server's
                // message.
                if (result.isSuccess()) mInfoLayout.onGroupInfoModified(notice, 2);
                ToastUtil.toastLongMessage(result.msg);
            }
        });
    }

    public void modifyMyGroupNickname(String mId, final String qunmingpian) {
        // The name card uses its own endpoint rather than modifyGroupInfo, and success reports
        // type 17 to the layout.
        GroupAPI.modifyGroupNameCard(mId, qunmingpian, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, false);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, result.isSuccess());
                if (result.isSuccess())
                    mInfoLayout.onGroupInfoModified(qunmingpian, 17);
                ToastUtil.toastLongMessage(result.msg);
            }
        });
    }

    public void setTopConversation(boolean isChecked) {
        // Needs setGroupInfo first, since the conversation is found by mGroupInfo's id.
        ConversationManagerKit.getInstance().setConversationTop(mGroupInfo.getId(), isChecked);
    }

    public void setMuteNotifications(final boolean isChecked) {
        // 2: receive without notification, 0: receive normally
        int opt = isChecked ? 2 : 0;

        // The switch already shows the new state, so success needs no action. On failure only a
        // toast appears, and the switch keeps the user's choice.
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(mGroupInfo.getId(), opt, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "setGroupReceiveMessageOpt failed, code: " + code + "|desc: " + desc);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }
        });
    }

    /**
     * Second step of leaving, run by quitGroupRequest once the server agrees. The activity
     * finishes whether the SDK call succeeds or fails. The local conversation is deleted and
     * GroupChatManagerKit notified only on success.
     */
    public void quitGroup() {
        V2TIMManager.getInstance().quitGroup(mGroupInfo.getId(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "quitGroup failed, code: " + code + "|desc: " + desc);
                ((Activity) mInfoLayout.getContext()).finish();
            }

            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().deleteConversation(mGroupInfo.getId(), true);
                GroupChatManagerKit.getInstance().onGroupForceExit();
                ((Activity) mInfoLayout.getContext()).finish();
            }
        });
    }

    public void quitGroupRequest(String id) {
        // The IM SDK quit runs only after a successful server result. A network error or a refused
        // result shows a toast and leaves the member in the group.
        GroupAPI.quitGroup(id, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                if (result.isSuccess()) {
                    quitGroup();
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }
            }
        });
    }

    public void dissolveGroupRequest(String id) {
        // Dissolving goes only through the server. On success the activity finishes; a refused
        // result gets no message here.
        GroupAPI.dissolveGroup(id, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                if (result.isSuccess()) {
                    ((Activity) mInfoLayout.getContext()).finish();
                }
            }
        });
    }
}
