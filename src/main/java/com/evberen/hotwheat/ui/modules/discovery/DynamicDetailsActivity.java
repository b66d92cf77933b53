/*
 * Shows one dynamic, fetched by id, with its paged comments. Users can like the dynamic or a
 * comment, comment on it or reply to a comment, open its pictures, and delete it if they posted
 * it. The first successful detail load binds the header and then fetches page 1 of comments; later
 * detail loads only refresh the counts. mCommentType and mCommentId, set by tapping a comment's
 * text, decide where the send button posts. After a successful post the detail is reloaded and the
 * comments restart from page 1.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Comment;
import com.evberen.hotwheat.bean.Dynamic;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.DiscoveryAPI;
import com.evberen.hotwheat.ui.dialog.DynamicReportDialog;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.dialog.CommonDialog;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.photoviewer.PhotoViewer;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailsActivity extends BaseActivity implements OnItemActionsListener<Comment> {
    /**
     * Collects every page loaded so far; the same list instance goes to the adapter on each
     * refresh.
     */
    private final List<Comment> mCommentList = new ArrayList<>();
    TitleBarLayout mTitleBar;
    SmartRefreshLayout mRefreshLayout;
    ViewGroup mContentLayout;
    TextView mCommentsTitle;
    RecyclerView mRVComments;
    EditText mEtComment;
    private CommentAdapter mCommentAdapter;
    /**
     * The page the next loadComments asks for; it goes back to 1 when the server reports no more
     * pages or when a post succeeds.
     */
    private int mNextPage = 1;
    private int mDynamicId;

    /**
     * 默认类型为发表评论
     */
    private int mCommentType = 1;
    private MomentsHolder mHolder;
    /**
     * Target of a reply, used only while mCommentType is 2.
     */
    private int mCommentId;
    /**
     * Null until the first detail load succeeds; until then the send button does nothing.
     */
    private Dynamic mDynamic;

    public DynamicDetailsActivity() {
        super(R.layout.activity_dynamic_details);
    }

    public static void start(Context context, Dynamic data) {
        // Only the id is passed, and the screen fetches everything else itself.
        Intent intent = new Intent(context, DynamicDetailsActivity.class)
                .putExtra("extra_id", data.getId());
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.dynamic_detail_titlebar);
        mRefreshLayout = findViewById(R.id.dynamic_detail_refresh_layout);
        mRVComments = findViewById(R.id.dynamic_detail_rv_comments);

        mContentLayout = findViewById(R.id.dynamic_detail_content_layout);
        mCommentsTitle = findViewById(R.id.dynamic_detail_comments_title);

        mEtComment = findViewById(R.id.reply_et_input);
        // The header reuses the row holder over the content layout, with a transparent background
        // and its more icon hidden.
        mHolder = new MomentsHolder(mContentLayout);
        mHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        mHolder.ivMore.setVisibility(View.GONE);

        findViewById(R.id.reply_tv_send).setOnClickListener(this::onClick);
    }

    @Override
    protected void customInitialize() {
        // Falls back to 0 when the extra is missing.
        mDynamicId = getIntent().getIntExtra("extra_id", 0);
        mTitleBar.setTitle(R.string.dynamic_details);
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.setOnItemActionsListener(this);
        mRVComments.setAdapter(mCommentAdapter);

        // Only load-more is wired here, so later comment pages come from scrolling to the end.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadComments());

        // true makes the first success bind the header and then start the comments.
        loadDynaminc(true);
    }

    public void onClick(View view) {
        if (mDynamic == null) {
            return;
        }

        if (view.getId() == R.id.reply_tv_send) {
            // isEmpty checks only the length, so input made only of spaces is still sent.
            if (TextUtils.isEmpty(mEtComment.getText())) {
                ToastUtil.toastShortMessage(R.string.input_hint_reply);
                return;
            }
            // The keyboard is closed before the request so the loading view can be seen.
            ActivityExtKt.closeSoftKeyboard(this);
            // 1 comments on the dynamic; 2 replies to the comment chosen in onItemClick, until the
            // reply is sent.
            if (mCommentType == 1) {
                replyToDynamic();
            } else if (mCommentType == 2) {
                replyToComment();
            }
        }
    }

    private void popupDelete() {
        DialogInterface.OnClickListener listener = (dialogInterface, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialogInterface.cancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialogInterface.dismiss();
                    deleteDynamic();
                default:
                    break;
            }
        };

        // Both buttons share one listener, which tells them apart by the button code.
        CommonDialog.Builder builder = new CommonDialog.Builder(this).setMessage("确定删除发布的内容")
                .setNegativeButton(listener).setPositiveButton(listener);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    private void deleteDynamic() {
        showLoading();
        DiscoveryAPI.deleteDynamic(mDynamicId, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    // The sticky event with code 1028 stays posted, so a subscriber registered
                    // after this screen closes still receives it.
                    MessageEvent<?> event = MessageEvent.obtain(1028);
                    EventBus.getDefault().postSticky(event);
                    finish();
                }
            }
        });
    }

    private void loadDynaminc(boolean firstLoad) {
        showLoading();
        DiscoveryAPI.requestDetail(mDynamicId, new SimpleCallBack<BaseResult<Dynamic>>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(BaseResult<Dynamic> wrapper) {
                super.onSuccess(wrapper);
                hideLoading();
                // A failed result or one with no data only shows the server message and leaves the
                // screen as it was.
                if (wrapper.isSuccess() && wrapper.data != null) {
                    mDynamic = wrapper.data;

                    // mDynamic is stored first, but the views are not touched once the screen is
                    // finishing.
                    if (isFinishing()) {
                        return;
                    }

                    if (firstLoad)
                        updateDetail(wrapper.data);
                    else
                        updateStatus(wrapper.data);
                } else {
                    ToastUtil.toastLongMessage(wrapper.msg);
                }
            }
        });

    }

    private void updateDetail(Dynamic dynamic) {
        // The comment count fills the all_comments format string in the section title.
        mCommentsTitle.setText(getString(R.string.all_comments, dynamic.getComments()));

        mHolder.bindData(dynamic);
        mHolder.setOnItemActionsListener((view, data, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.moment_cb_like) {
                // Type 2 un-likes when the dynamic is already liked, and type 1 likes it; the
                // state is read from mDynamic, the latest loaded copy.
                int type = mDynamic.isLiked() ? 2 : 1;
                likeDynamic(mDynamic, type);
            } else if (viewId == R.id.moment_more_actions) {
                new DynamicReportDialog(this).show();
            }
        });
        mHolder.cbLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Filters out setChecked calls from updateStatus, so only a real tap sends a like.
            if (buttonView.isPressed()) {
                int type = mDynamic.isLiked() ? 2 : 1;
                likeDynamic(mDynamic, type);
            }
        });

        String userId = dynamic.getUserId();
        // The delete menu appears only when the dynamic's user id equals the signed-in account's
        // user code.
        if (TextUtils.equals(userId, AccountManager.instance().getUserCode())) {
            mTitleBar.setRightIcon(R.drawable.vd_ic_menu_dynamic);
            mTitleBar.setOnRightClickListener(v -> popupDelete());
        }

        // listeners
        // picture 1
        List<String> imageList = dynamic.getImageList();
        // When the holder has a picture grid, tapping a grid picture opens the viewer at that
        // position; otherwise a tap on the single picture opens the first image.
        if (imageList != null && mHolder.picAdapter != null) {
            mHolder.picAdapter.setOnItemActionsListener((v, data, position) -> {
                startViewer(v, dynamic, position);
            });
        } else if (imageList != null && imageList.size() > 0) {
            String uri = imageList.get(0);
            mHolder.sdvSinglePic.setOnClickListener(v -> {
                PhotoViewer.INSTANCE.setClickSingleImg(uri, v)
                        .setShowImageViewInterface((iv, url) -> {
                            Glide.with(iv).load(url)
                                    .placeholder(R.mipmap.image_error)
                                    .into(iv);
                        }).start(this);
            });
        }

        // Comments load only after the header is bound, and only on this first load.
        loadComments();
    }

    /**
     * Refreshes the counts and like state without rebinding the header or its listeners.
     */
    void updateStatus(Dynamic dynamic) {
        mHolder.tvComments.setText(String.valueOf(dynamic.getComments()));
        mHolder.cbLike.setText(String.valueOf(dynamic.getLikes()));
        mHolder.cbLike.setChecked(dynamic.isLiked());
        mCommentsTitle.setText(getString(R.string.all_comments, dynamic.getComments()));
    }

    @Override
    public void onItemClick(View view, Comment data, int position) {
        // The comment adapter sends every row action here, and the tapped view's id picks the
        // action.
        int id = view.getId();
        if (id == R.id.comment_sdv_avatar || id == R.id.comment_tv_replies_more) {
            // view replies
            RepliesActivity.start(this, mDynamicId, data);
        } else if (id == R.id.comment_cb_like) {
            // like comment
            int type = data.isLiked() ? 2 : 1;
            likeComment(data, type, position);
        } else if (id == R.id.comment_tv_content) {
            // reply to comment
            mCommentType = 2;
            // Switches the send button to reply mode for this comment; it stays in that mode until
            // a reply succeeds.
            mCommentId = data.getId();
            WidgetsExtKt.openSoftKeyboard(mEtComment);
        }
    }
    //-------------------
    // event routines

    /**
     * 预览
     */
    private void startViewer(View view, Dynamic data, int position) {
        try {
            // The image list is cast to ArrayList for the viewer; any exception while building or
            // starting the viewer is only printed.
            PhotoViewer.INSTANCE.setData((ArrayList<String>) data.getImageList())
                    .setCurrentPage(position)
                    .setImgContainer(mHolder.recyclerView)
                    .setShowImageViewInterface((iv, url) -> {
                        Glide.with(iv).load(url)
                                .placeholder(R.mipmap.image_error)
                                .into(iv);
                    }).start(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void likeDynamic(Dynamic dynamic, int type) {
        DiscoveryAPI.likeOrCancel(dynamic.getId(), type, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                // Redraws the stored state, so a checkbox the user toggled goes back to match it.
                updateStatus(dynamic);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    dynamic.setLikedState(type);
                    // For example, 5 likes with type 1 becomes 6; 0 likes with type 2 gives -1,
                    // which is clamped to 0.
                    int num = type == 1 ? dynamic.getLikes() + 1 : dynamic.getLikes() - 1;
                    dynamic.setLikes(Math.max(0, num));
                }
                // Shows the stored state: the new one, or for a refused like the one before the tap.
                updateStatus(dynamic);
            }
        });
    }

    private void loadComments() {
        // Only the first page shows the loading view; later pages use the refresh layout's footer.
        if (mNextPage == 1)
            showLoading();

        DiscoveryAPI.requestComments(mDynamicId, mNextPage, new SimpleCallBack<ListResult<Comment>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                // The footer is only active while loading a later page, so it is closed only then.
                if (mNextPage > 1)
                    mRefreshLayout.finishLoadMore(false);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(ListResult<Comment> wrapper) {
                super.onSuccess(wrapper);
                hideLoading();
                if (!wrapper.isSuccess()) {
                    mRefreshLayout.finishLoadMore(false);
                    ToastUtil.toastLongMessage(wrapper.msg);
                    return;
                }

                // A next of -1 marks the last page and stops further load-more.
                if (wrapper.next == -1)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                else
                    mRefreshLayout.finishLoadMore(true);

                // Page 1 replaces the earlier comments, so reloading after a post does not
                // duplicate them.
                if (mNextPage == 1)
                    mCommentList.clear();

                mCommentList.addAll(wrapper.data);
                mCommentAdapter.refreshData(mCommentList);

                // For example, if page 1 returns next 2, the next call asks for page 2; if it
                // returns -1, the next call starts again from page 1.
                mNextPage = wrapper.next != -1 ? wrapper.next : 1;

            }
        });

    }

    /**
     * On success the comment toggles from its own current state, not from type: a liked comment
     * with 3 likes becomes unliked with 2.
     */
    private void likeComment(Comment comment, int type, int position) {
        showLoading();
        DiscoveryAPI.likeComment(mDynamicId, comment.getId(), type, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                mCommentAdapter.notifyItemChanged(position);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                if (result.isSuccess()) {
                    if (comment.isLiked()) {
                        comment.setLikedState(2);
                        comment.setLikes(comment.getLikes() - 1);
                    } else {
                        comment.setLikedState(1);
                        comment.setLikes(comment.getLikes() + 1);
                    }
                }
                // Redraws only that row, the list itself unchanged; a refused like puts the
                // tapped checkbox back.
                mCommentAdapter.notifyItemChanged(position);
                ToastUtil.toastLongMessage(result.msg);
            }
        });
    }

    private void replyToDynamic() {
        showLoading();
        // The input is read before the request and cleared only on success, so the text survives a
        // failure.
        String content = mEtComment.getText().toString();
        DiscoveryAPI.commentOnDynamic(mDynamicId, content, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    mEtComment.setText("");
                    // reload dynamic and comments
                    loadDynaminc(false);
                    // The page is reset so this reload replaces the comment list.
                    mNextPage = 1;
                    loadComments();
                }
            }
        });
    }

    private void replyToComment() {
        showLoading();
        String content = mEtComment.getText().toString();
        // The reply is addressed by comment id alone.
        DiscoveryAPI.replyToComment(mCommentId, content, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    mEtComment.setText("");
                    // Goes back to commenting on the dynamic for the next send.
                    mCommentType = 1;
                    // reload dynamic and comments
                    loadDynaminc(false);
                    mNextPage = 1;
                    loadComments();
                }
            }
        });
    }
}
