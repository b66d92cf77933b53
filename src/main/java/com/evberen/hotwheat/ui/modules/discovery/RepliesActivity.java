/*
 * Lists the replies to one comment of a dynamic, page by page, with the comment itself shown in a
 * fixed header above the list. loadReplies requests mNextPage for the dynamic id and comment id
 * taken from the intent. A result for page 1 replaces the list and any later page is appended. The
 * page number the server returns becomes the next request. Pull-to-refresh resets the page to 1
 * and load-more reuses it. bind fills both the header and each reply row.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Comment;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.DiscoveryAPI;
import com.evberen.hotwheat.databinding.ItemReplyBinding;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * All replies to one comment of a dynamic: the comment on top, its replies paged below.
 */
public class RepliesActivity extends BaseActivity {
    /**
     * This list is shared with the adapter, which reads it directly, so every change here must be
     * followed by a notify.
     */
    private final List<Comment> mReplyList = new ArrayList<>();
    TitleBarLayout mTitleBar;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;
    ItemReplyBinding mHeader;
    private ReplyAdapter mAdapter;
    /**
     * Page to request next; 1 replaces the list.
     */
    private int mNextPage = 1;
    private int mDynamicId;
    private Comment mComment;

    public RepliesActivity() {
        super(R.layout.activity_replies);
    }

    public static void start(Context context, int dynamicId, Comment comment) {
        Intent intent = new Intent(context, RepliesActivity.class)
                .putExtra("extra_id", dynamicId)
                .putExtra("extra_comment", comment);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.reply_titlebar);
        mRefreshLayout = findViewById(R.id.reply_refresh_layout);
        mRecyclerView = findViewById(R.id.reply_recycler_view);
        mEmptyLayout = findViewById(R.id.reply_empty_layout);
        mHeader = ItemReplyBinding.bind(findViewById(R.id.reply_header_view));
    }

    @Override
    protected void customInitialize() {
        mDynamicId = getIntent().getIntExtra("extra_id", 0);
        mComment = getIntent().getParcelableExtra("extra_comment");
        bind(mHeader, mComment);
        // The header shows the comment's total reply count, taken from the comment passed in, not
        // from the loaded pages.
        mHeader.replyTvRepliesMore.setText(ContextsKt.resString(R.string.replies_format, mComment.getReplies()));

        mAdapter = new ReplyAdapter(mReplyList);
        mRecyclerView.setAdapter(mAdapter);
        // Only the page is reset here. The old replies stay on screen until the page 1 result
        // arrives and clears them.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mNextPage = 1;
            loadReplies();
        });
        // Load-more keeps mNextPage, so it asks for the page the last success pointed to. After an
        // error it asks for the same page again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadReplies());
        loadReplies();
    }

    private void loadReplies() {
        DiscoveryAPI.requestReplies(mDynamicId, mComment.getId(), mNextPage, new SimpleCallBack<ListResult<Comment>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Both spinners are stopped because this callback cannot tell a refresh from a
                // load-more, and mNextPage is left unchanged.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(ListResult<Comment> wrapper) {
                super.onSuccess(wrapper);
                // Calling this while no refresh is running is harmless, so the same code serves
                // both gestures.
                mRefreshLayout.finishRefresh(wrapper.isSuccess());
                if (!wrapper.isSuccess()) {
                    mRefreshLayout.finishLoadMore(false);
                    ToastUtil.toastLongMessage(wrapper.msg);
                    return;
                }
                // next == -1 marks the last page.
                if (wrapper.next == -1)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                else
                    mRefreshLayout.finishLoadMore(true);

                // mNextPage still holds the page that was requested, so 1 means this result starts
                // the list over.
                if (mNextPage == 1)
                    mReplyList.clear();
                mReplyList.addAll(wrapper.data);
                mAdapter.notifyDataSetChanged();
                // The empty view follows the whole list, so an empty later page does not hide
                // replies already shown.
                mEmptyLayout.setVisible(mReplyList.isEmpty());
                // Example: page 1 returns next 2, so load-more asks for page 2. When next is -1,
                // load-more is switched off and the page falls back to 1.
                mNextPage = wrapper.next != -1 ? wrapper.next : 1;
            }
        });
    }

    /**
     * Shows a comment or reply on an item_reply view. The like box only shows the count here.
     */
    static void bind(ItemReplyBinding binding, Comment comment) {
        binding.replyAvatar.setImageURI(comment.getPic());
        binding.replyTvNickname.setText(comment.getNickname());
        binding.replyTvMessage.setText(comment.getContent());
        binding.replyTvTime.setText(comment.getTime());
        binding.replyCbLike.setText(String.valueOf(comment.getLikes()));
        binding.replyCbLike.setChecked(comment.isLiked());
        // The like state is display only here, so a tap cannot flip the checkbox.
        binding.replyCbLike.setClickable(false);
    }

    static class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {
        /**
         * This is the activity's mReplyList itself, not a copy.
         */
        final List<Comment> mReplies;

        ReplyAdapter(List<Comment> replies) {
            mReplies = replies;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemReplyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            bind(holder.mBinding, mReplies.get(position));
        }

        @Override
        public int getItemCount() {
            return mReplies.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemReplyBinding mBinding;

            ViewHolder(ItemReplyBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
                // Replies have no replies of their own.
                binding.replyTvRepliesMore.setVisibility(View.GONE);
            }
        }
    }
}
