/*
 * RecyclerView adapter that renders group members with a role badge, a width-limited name and
 * click handlers. Tapping a member other than the current account posts a MessageEvent carrying
 * that member on EventBus. Long-pressing such a member in a group that is not normal shows a popup
 * whose click deletes the member through GroupAPI, drops them from the list and notifies the
 * IGroupMemberChangedCallback. setGroupInfo has to be called before any long press, since that
 * handler reads mGroupInfo.
 */
package com.tencent.tim.modules.group.member;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.BackgroundTasks;
import com.tencent.tim.utils.PopWindowUtil;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberManageAdapter extends RecyclerView.Adapter<GroupMemberHolder> {

    /**
     * This is the caller's list held by reference, so removals made here show up in it until
     * setDataSource swaps in another list.
     */
    private List<ContactItemBean> mGroupMembers;

    private IGroupMemberChangedCallback mCallback;

    private GroupInfo mGroupInfo;

    public GroupMemberManageAdapter(List<ContactItemBean> groupMembers) {
        this.mGroupMembers = groupMembers;
    }

    public void setMemberChangedCallback(IGroupMemberChangedCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mGroupMembers.size();
    }

    @Override
    public GroupMemberHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View childView = ViewGroupExtKt.inflate(viewGroup, R.layout.item_group_member);
        return new GroupMemberHolder(childView);
    }

    @Override
    public void onBindViewHolder(GroupMemberHolder holder, int position) {
        final ContactItemBean info = mGroupMembers.get(position);
        // Badge and focusability depend on member type: 400 shows the owner text and makes the row
        // unfocusable, 300 shows the admin text, and others hide the badge. Focusability is set in
        // every branch because holders are recycled and would otherwise keep a previous row's
        // state.
        if (info.getMemberType() == 400) {
            holder.memberType.setVisibility(View.VISIBLE);
            holder.memberType.setText(R.string.group_owner);
            holder.itemView.setFocusable(false);
        } else if (info.getMemberType() == 300) {
            holder.memberType.setVisibility(View.VISIBLE);
            holder.memberType.setText(R.string.group_admin);
            holder.itemView.setFocusable(true);
        } else {
            holder.memberType.setVisibility(View.GONE);
            holder.itemView.setFocusable(true);
        }
        // The current account's code is read once per bind; both listeners use it to ignore taps
        // on the user's own row.
        final String TXCode = AccountManager.instance().getTXCode();
        holder.itemView.setOnClickListener(v -> {
            // getData reads the holder's live adapter position, so after removals the listener
            // acts on whichever item now occupies the row, or gets null if the position is no
            // longer valid.
            ContactItemBean data = getData(holder);
            if (data != null && !TextUtils.equals(data.getId(), TXCode)) {
                MessageEvent<ContactItemBean> event = MessageEvent.obtain(771, data);
                EventBus.getDefault().post(event);
            }
        });


        holder.memberIcon.setImageURI(info.getAvatarurl());
        if (!TextUtils.isEmpty(info.getAliasOrName())) {
            setMemberName(holder, info);
        } else {
            holder.memberName.setText("");
        }
        // 限制其他用户删除自己
        holder.itemView.setOnLongClickListener(v -> {
            ContactItemBean data = getData(holder);
            // The popup appears only in a non-normal group and never for the user's own row. Its
            // anchor is the view's window location moved down by a third of its measured height; a
            // top of 600 with height 150 gives y 650. The long press is consumed only when the
            // popup is shown.
            if (!mGroupInfo.isNormal() && data != null && !TextUtils.equals(data.getId(), TXCode)) {
                int[] loc = new int[2];
                v.getLocationInWindow(loc);
                v.measure(0, 0);
                loc[1] += v.getMeasuredHeight() / 3;
                showRemovePop((ViewGroup) v, loc, data);
                return true;
            }
            return false;
        });
    }

    private ContactItemBean getData(RecyclerView.ViewHolder holder) {
        int pos = holder.getAdapterPosition();
        // Positions of -1 (no position) or beyond the current list size yield null instead of
        // throwing.
        if (pos >= 0 && pos < mGroupMembers.size()) {
            return mGroupMembers.get(pos);
        }
        return null;
    }

    /**
     * The available width is the screen width minus 90dp minus the badge's measured width. With a
     * 1080px screen at density 3, 90dp is 270px and a 120px badge leaves 690px. Names measuring
     * wider than that go through StringUtil.autoSplitText, and shorter ones are set as they are.
     */
    private void setMemberName(GroupMemberHolder holder, ContactItemBean info) {
        Context context = holder.memberName.getContext();
        int screenWidth = ContextExtKt.getScreenWidth(context);
        int margin = ContextsKt.dpI(90); // left + right
        int maxWidth = screenWidth - margin;

        holder.memberType.measure(0, 0);
        int pos = maxWidth - holder.memberType.getMeasuredWidth();
        TextPaint textPaint = holder.memberName.getPaint();
        String name = info.getAliasOrName();
        float textSize = textPaint.measureText(name);
        if (textSize > pos) {
            StringUtil.autoSplitText(holder.memberName, pos, name);
        } else {
            holder.memberName.setText(name);
        }
    }


    private void showRemovePop(final ViewGroup viewGroup, final int[] location, final ContactItemBean info) {
        TextView textView = new TextView(viewGroup.getContext());
        textView.setText(R.string.group_remove_member);

        int padding = ContextsKt.dimen(R.dimen.dp_10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.text_border);
        // The popup is placed at the adjusted window location computed in the long-click handler.
        final PopupWindow window = PopWindowUtil.popupWindow(textView, viewGroup, location[0], location[1]);

        textView.setOnClickListener(v -> {
            // Deletion is keyed by the member's local code. On success the item is removed by
            // equality, the whole list is refreshed and the callback is told; the server message
            // is toasted either way, while a network error shows only a generic toast.
            GroupAPI.deleteMembers(mGroupInfo.getGroupId(), info.getLocalCode(), new SimpleCallBack<StringResult>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    ToastUtil.toastLongMessage(R.string.msg_network_error);
                }

                @Override
                public void onSuccess(StringResult data) {
                    super.onSuccess(data);
                    if (data.isSuccess()) {
                        mGroupMembers.remove(info);
                        notifyDataSetChanged();
                        if (mCallback != null) {
                            mCallback.onMemberRemoved(info); // 通知界面
                        }
                    }
                    ToastUtil.toastShortMessage(data.msg);
                }
            });
            // The popup is dismissed as soon as the request is sent, without waiting for the
            // result.
            window.dismiss();
        });
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.mGroupInfo = groupInfo;
    }

    public void setDataSource(List<ContactItemBean> members){
        // Posting to the UI thread keeps the list swap and notifyDataSetChanged together on the
        // thread that RecyclerView reads from.
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            this.mGroupMembers = members;
            notifyDataSetChanged();
        });
    }

}
