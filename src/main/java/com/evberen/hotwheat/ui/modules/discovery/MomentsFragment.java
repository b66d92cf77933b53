/*
 * Shows a paged moments list under a profile header whose title bar fades from transparent to
 * white as the header scrolls away. onCreate reads the user id and sets mIsPersonal, bindViews
 * finds the views and inflates the header, and initView builds the adapter with that header at
 * position 0, then starts listeners, the header load and the first page. mIsPersonal picks the
 * data source: the logged-in account and the general dynamic list, or the friend mUserId and that
 * user's dynamics. mNextPage is shared by loadDynamics and its callbacks. A sticky event-bus
 * message sets mNeedRefresh, whose observer triggers a pull-to-refresh.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.app.lifecycle.LiveBoolean;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.util.ColorUtil;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBar;
import com.dalnoza.system.SystemBarDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Dynamic;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.evberen.hotwheat.data.remote.DiscoveryAPI;
import com.evberen.hotwheat.ui.dialog.DynamicReportDialog;
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.LocalUserInfo;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.network.api.FriendAPI;
import com.tencent.tim.component.network.api.UploadFileAPI;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsFragment extends BaseFragment implements OnItemActionsListener<Dynamic>, View.OnClickListener {

    /**
     * Divides the pull-down offset for the header background, so it moves at half the list's
     * distance; an offset of 120 px moves it 60 px, with integer division.
     */
    private static final int PARALLAX_RATIO = 2;

    /**
     * Key looked up in the list response's custom info to get the header background URL when
     * mIsPersonal is false.
     */
    private static final String DYNAMIC_BG_URL = "dongtaibeijing";

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;
    TitleBarLayout mTitleBar;
    View mHeaderView;

    SimpleDraweeView mHeaderBg;
    SimpleDraweeView mMyAvatar;
    TextView mMyNickname;
    TextView mTitleBg;

    private MomentsAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * White RGB with a zero alpha byte; the scroll listener ORs a computed alpha byte on top of
     * it.
     */
    @ColorInt
    private final int mBaseColor = 0xffffff;
    /**
     * Both are set in initView and feed the fade fraction computed in the scroll listener.
     */
    private int mParallaxHeight;
    private int mTitleHeight;

    private boolean mIsPersonal;
    /**
     * Keeps the solid-white title branch from reapplying on every scroll event; the fade branch
     * clears it, so the solid branch runs once each time the header leaves.
     */
    private boolean mRenderFlag = false;

    /**
     * Page number for the next request: reset to 1 on refresh and replaced by the response's next
     * value on success, where -1 marks the last page.
     */
    private int mNextPage = 1;
    /**
     * Set by onMessageEvent; the observer in initEvent consumes it by setting it back to false and
     * starting an auto refresh.
     */
    private final LiveBoolean mNeedRefresh = new LiveBoolean();
    private String mUserId;

    public MomentsFragment() {
        super(R.layout.fragment_moments);
    }

    /**
     *
     * @param userId 朋友圈动态用户ID
     */
    public static MomentsFragment newInstance(String userId) {
        Bundle args = new Bundle();
        // onCreate reads the id back under this same key.
        args.putString("extra_user_id", userId);
        MomentsFragment fragment = new MomentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString("extra_user_id");
            // True when the given id differs from the logged-in user's code; without arguments the
            // flag stays false and mUserId stays null.
            mIsPersonal = !TextUtils.equals(mUserId, AccountManager.instance().getUserCode());
        }
    }

    @Override
    protected void bindViews(View root) {
        mHeaderBg = root.findViewById(R.id.moments_header_bg);
        mRecyclerView = root.findViewById(R.id.moments_recycler_view);
        mRefreshLayout = root.findViewById(R.id.moments_refresh_layout);
        mEmptyLayout = root.findViewById(R.id.moments_empty_layout);
        mTitleBar = root.findViewById(R.id.moments_title_bar);

        mHeaderView = ViewGroupExtKt.inflate((ViewGroup) root, R.layout.layout_moments_header);
        mMyAvatar = mHeaderView.findViewById(R.id.moments_my_avatar);
        mMyNickname = mHeaderView.findViewById(R.id.moments_my_nickname);
        mTitleBg = mHeaderView.findViewById(R.id.moments_top_bg);
    }

    @Override
    protected void initView(View root) {
        FragmentActivity activity = getLifecycleActivity();
        // Without an activity nothing is set up, including the first loads.
        if (activity == null) {
            return;
        }
        if (mIsPersonal) {
            mTitleBar.setLeftIcon(null);
            mTitleBar.setRightIcon(R.drawable.vd_ic_new_moment);
            mTitleBar.setOnRightClickListener(v -> onNewMoment());
        } else {
            mTitleBar.setLeftIcon(R.drawable.vd_ic_back_white);
        }

        //视差效果的高度 = 背景图高度 - 顶部导航栏高度
        int headerSize = ContextsKt.dimen(R.dimen.moments_header_size);
        // Measuring with zero specs reads the bar's natural height before layout; for example a
        // 250 px header and an 80 px bar leave a 170 px parallax range.
        mTitleBar.measure(0, 0);
        mTitleHeight = mTitleBar.getMeasuredHeight();
        mParallaxHeight = headerSize - mTitleHeight;
        Log.i(TAG, "initView: ParallaxHeight = " + mParallaxHeight);

        mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        SystemBarDecoration decor = new SystemBarDecoration(SystemBar.NAVIGATION_BAR, Color.WHITE);
        ViewGroupExtKt.setItemDecoration(mRecyclerView, decor);
        mAdapter = new MomentsAdapter((BaseActivity) getLifecycleActivity());
        // The header must be added before the list is attached so it sits at position 0, which
        // calculateTopSpace relies on.
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.setOnItemActionsListener(this);
        mRecyclerView.setAdapter(mAdapter);
        initEvent();
        loadUserInfo();
        loadDynamics(true);
    }

    private void loadUserInfo() {
        // mIsPersonal uses the cached account info, loading it only when absent; otherwise the
        // friend's info for mUserId is fetched.
        if (mIsPersonal) {
            UserInfo userInfo = AccountManager.instance().getUserInfo();
            if (userInfo != null) {
                updateHeader(userInfo);
            } else {
                AccountManager.instance().loadUserInfo(new IUIKitCallBack<com.tencent.tim.bean.UserInfo>() {
                    @Override
                    public void onSuccess(com.tencent.tim.bean.UserInfo data) {
                        updateHeader(data);
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                        ToastUtil.toastShortMessage(R.string.msg_network_error);
                    }
                });
            }
        } else {
            FriendAPI.loadFriendInfo(mUserId, new IUIKitCallBack<BaseResult<LocalUserInfo>>() {
                @Override
                public void onSuccess(BaseResult<LocalUserInfo> result) {
                    // A response without data leaves the header unchanged.
                    if (result.data != null) {
                        updateHeader(result.data);
                    }
                }

                @Override
                public void onError(String module, int code, String desc) {
                    ToastUtil.toastShortMessage(R.string.msg_network_error);
                }
            });
        }
    }

    private void updateHeader(LocalUserInfo userInfo) {
        mMyNickname.setText(userInfo.nickname);
        mMyAvatar.setImageURI(userInfo.avatarUrl);
        // Only UserInfo carries a background URL; for a plain LocalUserInfo the background comes
        // from the list response instead.
        if (userInfo instanceof UserInfo) {
            loadHeaderBg(((UserInfo) userInfo).dynamicBgUrl);
        }
    }

    private void initEvent() {
        mMyAvatar.setOnClickListener(this);
        mTitleBg.setOnClickListener(this);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDynamics(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadDynamics(false);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The empty layout follows the full pull offset while the background moves half as
                // far; updateContent resets the empty layout to 0.
                mHeaderBg.setTranslationY(offset / PARALLAX_RATIO);
                mEmptyLayout.setTranslationY(offset);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // topSpace is how far the first data item sits below the list top while the header
                // is visible, and 0 once it has scrolled off.
                int topSpace = calculateTopSpace();
                if (topSpace > mTitleHeight) {
                    // With an 80 px bar and a 170 px range, topSpace 250 gives 1 - 170/170 = 0
                    // (transparent, white icons) and topSpace 165 gives 1 - 85/170 = 0.5.
                    float fraction = 1 - (topSpace - mTitleHeight) * 1.0f / mParallaxHeight;
                    @ColorInt int middleColor = ColorUtil.getMiddleColor(Color.WHITE, Color.BLACK, fraction);

                    Drawable right = mTitleBar.getRightIcon().getDrawable();
                    if (right != null) {
                        // mutate() gives this icon its own drawable state, so the tint does not
                        // spread to other users of the same resource.
                        right.mutate().setTint(middleColor);
                    }
                    // Only tinted when mIsPersonal is false, because in the other mode initView
                    // clears the left icon.
                    if (!mIsPersonal) {
                        Drawable left = mTitleBar.getLeftIcon().getDrawable();
                        if (left != null) {
                            left.mutate().setTint(middleColor);
                        }
                    }

                    // The fraction scales the alpha byte: 0.5 gives 127, so the bar becomes
                    // half-transparent white.
                    @ColorInt int alphaColor = ((int) (255 * fraction) << 24) | mBaseColor;
                    mTitleBar.setBackgroundColor(alphaColor);
                    mTitleBg.setVisibility(fraction <= 1.0f ? View.VISIBLE : View.GONE);
                    // A fully transparent bar (fraction 0) is not clickable.
                    mTitleBar.setClickable(fraction > 0.0f);
                    mRenderFlag = false;
                } else if (!mRenderFlag) {
                    mTitleBar.setBackgroundColor(Color.WHITE);
                    mTitleBg.setVisibility(View.GONE);
                    mTitleBar.setClickable(true);
                    mRenderFlag = true;
                }
            }
        });
        mNeedRefresh.observe(this, needRefresh -> {
            if (needRefresh) {
                // Clearing the flag before refreshing makes one event cause a single refresh.
                mNeedRefresh.set(false);
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private int calculateTopSpace() {
        int firstPos = mLayoutManager.findFirstVisibleItemPosition();
        if (firstPos == 0) {
            // While the header is the first visible item, the top of item 1 shows how much header
            // remains; if item 1 is not laid out, such as with an empty list, the full header size
            // is returned and the bar stays transparent.
            View nextItem = mLayoutManager.findViewByPosition(firstPos + 1);
            if (nextItem != null) {
                return nextItem.getTop();
            }
            return ContextsKt.dimen(R.dimen.moments_header_size);
        }
        return 0;
    }

    private void onNewMoment() {
        ReleaseDynamicActivity.start(getLifecycleActivity());
    }

    @Override
    public void onClick(View v) {
        // Background and avatar clicks only act when mIsPersonal is true.
        if (!mIsPersonal) {
            return;
        }
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return;
        }
        if (v.getId() == R.id.moments_top_bg) {
            // Asks for one image; onActivityResult handles the result by matching this same
            // request code.
            MatisseHelper.selectImage(this, 1, 595);
        } else if (v.getId() == R.id.moments_my_avatar) {
            DynamicsActivity.start(activity, AccountManager.instance().getUserCode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty selected path is dropped later by uploadImage.
        if (requestCode == 595 && data != null) {
            String path = MatisseHelper.obtainSelectedPath(data);
            uploadImage(path);
        }
    }

    private void uploadImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Shown here and hidden by whichever upload callback runs.
        showLoading();
        UploadFileAPI.uploadDynamicBg(path, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.upload_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastShortMessage(result.msg);
                // The server's message is shown either way, but the background only changes on a
                // reported success with a returned URL.
                if (result.isSuccess() && result.data != null) {
                    loadHeaderBg(result.data);
                }
            }
        });
    }

    private void loadHeaderBg(String url) {
        // A null or empty URL keeps the current background.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mHeaderBg.setImageURI(url);
    }

    /**
     * Being sticky, it also gets the last sticky event of this type when registered; it only sets
     * the flag, and the refresh happens through the observer.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        if (event.getWhat() == EventConstants.CODE_RELOAD_DYNAMIC) {
            mNeedRefresh.set(true);
        }
    }

    private void updateContent(List<Dynamic> list, boolean refreshing) {
        //内容更新时需要重新设置容器的位置
        mEmptyLayout.setTranslationY(0);
        if (list != null) {
            // A null list from the error path keeps the current items; refreshing lets the adapter
            // tell the first page from later ones.
            mAdapter.updateWith(list, refreshing);
        }

        // After the last page sets mNextPage to -1, load-more stays off until a refresh resets it
        // to 1.
        mRefreshLayout.setEnableLoadMore(mNextPage >= 1);
        // Only data items decide the empty view; headers are not counted.
        if (mAdapter.list.isEmpty()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void loadDynamics(boolean refreshing) {
        if (refreshing) {
            mNextPage = 1;
        }
        SimpleCallBack<ListResult<Dynamic>> callBack = new SimpleCallBack<ListResult<Dynamic>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Page 1 is read from mNextPage, which only success changes, so a failed load-more
                // leaves it on the same page and the next attempt requests it again.
                boolean refreshing = mNextPage == 1;
                if (refreshing) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                updateContent(null, refreshing);
            }

            @Override
            public void onSuccess(ListResult<Dynamic> dynamicListResult) {
                super.onSuccess(dynamicListResult);
                List<Dynamic> list = dynamicListResult.data;
                boolean refreshing = mNextPage == 1;
                if (refreshing) {
                    mRefreshLayout.finishRefresh(true);
                }
                // A next value of -1 marks the last page, and this also ends a refresh's load-more
                // state.
                if (dynamicListResult.next == -1) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }

                String bgUrl;
                // mIsPersonal takes the background from the cached account; otherwise it comes
                // from the response's custom info.
                if (mIsPersonal) {
                    UserInfo userInfo = AccountManager.instance().getUserInfo();
                    bgUrl = userInfo != null ? userInfo.dynamicBgUrl : null;
                } else {
                    bgUrl = dynamicListResult.getCustomInfo(DYNAMIC_BG_URL);
                }
                loadHeaderBg(bgUrl);

                // Stored before updateContent so its load-more switch sees the new page value.
                mNextPage = dynamicListResult.next;
                updateContent(list, refreshing);
            }
        };
        // mIsPersonal requests the general dynamic list; otherwise only mUserId's dynamics are
        // requested.
        if (mIsPersonal) {
            DiscoveryAPI.requestDynamicList(mNextPage, callBack);
        } else {
            DiscoveryAPI.requestUserDynamics(mUserId, mNextPage, callBack);
        }

    }

    @Override
    public void onItemClick(View root, final Dynamic data, int position) {
        FragmentActivity activity = ensureActivity();
        if (null == activity) {
            return;
        }

        if (root.getId() == R.id.moment_cb_like) {
            // Type 2 when already liked and 1 otherwise; likeDynamic also passes this value to
            // setLikedState on success.
            int type = data.isLiked() ? 2 : 1;
            likeDynamic(data, type, position);
        } else if (root.getId() == R.id.moment_ll_comment) {
            DynamicDetailsActivity.start(activity, data);
        } else if (root.getId() == R.id.moment_sdv_avatar) {
            // The avatar opens a profile only when mIsPersonal is false.
            if (mIsPersonal) {
                return;
            }
            ContactItemBean bean = new ContactItemBean(data.getTxCode())
                    .setLocalId(data.getUserId())
                    .setAvatarurl(data.getPic())
                    .setNickname(data.getNickname())
                    .setFriend(true);
            ProfileActivity.start(activity, bean, 3);
        } else if (root.getId() == R.id.moment_more_actions) {
            // The report dialog is offered only when mIsPersonal is false.
            if (!mIsPersonal) {
                new DynamicReportDialog(activity).show();
            }
        }
    }

    private void likeDynamic(Dynamic dynamic, int type, int position) {
        DiscoveryAPI.likeOrCancel(dynamic.getId(), type, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                // On failure the row is redrawn from the unchanged Dynamic, so the like control
                // shows its stored state again.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    dynamic.setLikedState(type);
                    // For example, 5 likes with type 1 become 6; with type 2 and 0 likes the
                    // result -1 is clamped to 0.
                    int like = type == 1 ?
                            dynamic.getLikes() + 1 : dynamic.getLikes() - 1;
                    dynamic.setLikes(Math.max(0, like));
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

}
