/*
 * Lists a dynamic's comments, one row each with avatar, nickname, like box with count, time, text
 * and a replies line. Taps on the avatar, text or replies line, and like toggles the user makes,
 * all reach one listener with the comment and its position. The listener tells these actions apart
 * by the tapped view's id. refreshData swaps in the given list and redraws every row.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.tools.ContextsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Comment;
import com.tencent.tim.component.list.OnItemActionsListener;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    final Context mContext;
    /**
     * Empty until refreshData is called, so the list shows no rows before the first load.
     */
    List<Comment> mComments = new ArrayList<>();
    private OnItemActionsListener<Comment> mListener;

    public CommentAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.ViewHolder holder, int position) {
        Comment comment = mComments.get(position);
        holder.mSdvAvatar.setImageURI(comment.getPic());
        holder.mTvNickname.setText(comment.getNickname());
        // The count is shown as the like box's own text, so checking the box and changing the
        // number are two separate updates.
        holder.mCbLike.setText(String.valueOf(comment.getLikes()));
        holder.mCbLike.setChecked(comment.isLiked());
        holder.mTvTime.setText(comment.getTime());
        holder.mTvContent.setText(comment.getContent());
        // The replies_format string is filled with the reply count, and the line is made visible
        // for every comment, even one with zero replies.
        String text = ContextsKt.resString(R.string.replies_format, comment.getReplies());
        holder.mTvMore.setText(text);
        holder.mTvMore.setVisibility(View.VISIBLE);

        // listeners
        holder.mCbLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked during binding also fires whatever listener the recycled holder still
            // has, so isPressed keeps only real touches from being reported as a like.
            if (buttonView.isPressed() && mListener != null) {
                mListener.onItemClick(buttonView, comment, position);
            }
        });
        holder.mTvContent.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, comment, position);
            }
        });
        holder.mSdvAvatar.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, comment, position);
            }
        });
        holder.mTvMore.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, comment, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mComments.size();
    }

    public void refreshData(List<Comment> list) {
        // Stores the given list itself, not a copy; the activity passes the same list each time
        // after appending to it, and then the whole list is redrawn.
        mComments = list;
        notifyDataSetChanged();
    }

    public void setOnItemActionsListener(OnItemActionsListener<Comment> listener) {
        mListener = listener;
    }

    /**
     * Looks up each row view once per inflated layout, so binding only sets data and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView mSdvAvatar;
        final TextView mTvNickname;
        final CheckBox mCbLike;
        final TextView mTvContent;
        final ConstraintLayout mRepliesLayout;
        final RecyclerView mRecyclerView;
        final TextView mTvMore;
        final TextView mTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mSdvAvatar = itemView.findViewById(R.id.comment_sdv_avatar);
            mTvNickname = itemView.findViewById(R.id.comment_tv_nickname);
            mCbLike = itemView.findViewById(R.id.comment_cb_like);
            mTvContent = itemView.findViewById(R.id.comment_tv_content);
            mRepliesLayout = itemView.findViewById(R.id.comment_replies_layout);
            mRecyclerView = itemView.findViewById(R.id.comment_rv_replies);
            mTvMore = itemView.findViewById(R.id.comment_tv_replies_more);
            mTvTime = itemView.findViewById(R.id.comment_tv_time);

            // Bolds the nickname through its paint, without changing the typeface.
            mTvNickname.getPaint().setFakeBoldText(true);
        }
    }

}
