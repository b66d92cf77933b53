/*
 * Hosts the conversation screen: a title bar, a search entry, a system-message bar, the
 * conversation list and an empty-state view. Once ConversationManagerKit has loaded the system
 * accounts, loadDatas fetches the conversations. It pulls out the two account conversations named
 * in shared preferences and reinserts them at the head of the list, building rows from the cached
 * name and avatar when the server list lacks them. The provider is then handed to the list adapter
 * and registered back to this layout, so later data changes arrive through onDataSetUpdate and
 * toggle the empty view. Pinning and deleting go straight to ConversationManagerKit, and title-bar
 * and menu views are exposed through getters for the host to wire up.
 */
package com.tencent.tim.modules.conversation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.tim.R;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.tim.modules.conversation.interfaces.IConversationLayout;
import com.tencent.tim.modules.conversation.interfaces.IDataSetUpdateListener;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;
import com.tencent.ui.widgets.UnreadCountTextView;

import java.util.ArrayList;
import java.util.List;

public class ConversationLayout extends RelativeLayout implements IConversationLayout, IDataSetUpdateListener {

    private TitleBarLayout mTitleBarLayout;
    private RelativeLayout showMenu;
    private UnreadCountTextView uc_hongdian;
    private ImageView show_mail_list;
    private LinearLayout ll_top;
    private ConversationListLayout mConversationList;
    private ConstraintLayout mSysMessageLayout;
    private TextView mTvSysMessage;
    private EmptyLayout mEmptyLayout;
    private OnCustomActionListener mCustomActionListener;
    /**
     * Set while a loadConversation request is in flight and cleared by both callbacks; loadDatas
     * returns early while it is set, so a second call does not start another request.
     */
    private boolean mLoading;
    /**
     * Id, title and avatar of the system-notice conversation, read again from the xitongfile
     * preferences on each loadDatas call.
     */
    private String xitongId = "";
    private String xitongName = "";
    private String xitongTouxiang = "";
    /**
     * The same three values for the message conversation, read from the xiaoxifile preferences.
     */
    private String xiaoxiId = "";
    private String xiaoxiName = "";
    private String xiaoxiTouxiang = "";
    private static final String fileName = "xitongfile";
    private static final String fileName1 = "xiaoxifile";
    /**
     * Conversations pulled out for pinning; cleared and refilled on each successful load, then
     * inserted at the head of the provider data.
     */
    private List<ConversationInfo> list = new ArrayList<>();

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        inflate(getContext(), R.layout.conversation_layout, this);
        mTitleBarLayout = findViewById(R.id.conversation_title);
        showMenu = findViewById(R.id.rv_show);
        uc_hongdian = findViewById(R.id.uc_hongdian);
        show_mail_list = findViewById(R.id.show_mail_list);
        ll_top = findViewById(R.id.ll_top);
        mConversationList = findViewById(R.id.conversation_list);
        mSysMessageLayout = findViewById(R.id.conversation_top_layout);
        mTvSysMessage = findViewById(R.id.conversation_tv_sys_message);
        mEmptyLayout = findViewById(R.id.conversation_empty_layout);
        mTitleBarLayout.setLeftIcon(R.drawable.talk_icon_plus);
        mTitleBarLayout.getLeftTitle().setTextColor(Color.WHITE);
        mTitleBarLayout.setRightIcon(R.drawable.message_search_icon);
        // The adapter is attached before any data exists; loadDatas later hands it the provider
        // through setDataProvider.
        IConversationAdapter adapter = new ConversationListAdapter();
        mConversationList.setListAdapter(adapter);
        // Clicks are forwarded only after a listener has been set; earlier clicks do nothing.
        mSysMessageLayout.setOnClickListener(v -> {
            if (mCustomActionListener != null) {
                mCustomActionListener.onActionClick();
            }
        });
        findViewById(R.id.search_content).setOnClickListener(v -> {
            RouteDistributor.navigateToSearch(getContext(), 4, 0);
        });
        // The system and helper rows come from the server; the list reloads once it says who they are.
        ConversationManagerKit.getInstance().loadSystemAccounts(getContext(), this::loadDatas);
    }

    //载入会话数据前先读取缓存的系统通知和消息会话信息
    //把这两个会话从会话数据中取出放在list里，最后把list里的会话加到最前面，这样会话顺序就是固定的
    public void loadDatas() {
        // Preferences are read before the loading guard, so a call that returns early still
        // updates the fields. The callback already in flight reads those fields when it runs, so
        // it uses the newer values.
        SharedPreferences userDetails = getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        xitongName = userDetails.getString("xitongname", "");
        xitongTouxiang = userDetails.getString("xitongtouxiang", "");
        xitongId = userDetails.getString("xitongid", "");
        SharedPreferences userDetails1 = getContext().getSharedPreferences(fileName1, Context.MODE_PRIVATE);
        xiaoxiName = userDetails1.getString("messagenicheng", "");
        xiaoxiTouxiang = userDetails1.getString("messagetouxiang", "");
        xiaoxiId = userDetails1.getString("messagezhanghao", "");
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Ids of pinned conversations actually found in the server data; checked below so a
        // locally built row does not duplicate one of them.
        List<String> list2 = new ArrayList<>();
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack<ConversationProvider>() {
            @Override
            public void onSuccess(ConversationProvider dataSource) {
                mLoading = false;
                // Registering here routes later provider changes to onDataSetUpdate.
                dataSource.setOnDataSetUpdateListener(ConversationLayout.this);
                IConversationAdapter adapter = mConversationList.getListAdapter();
                list.clear();
                if (adapter != null) {

                    if (dataSource.getDataSource().size()>0) {

                        // Drops only the first conversation whose id is xinadmin; the break stops
                        // the loop before the removal can shift later indexes under it.
                        for (int m=0;m<dataSource.getDataSource().size();m++){

                            String adminId = dataSource.getDataSource().get(m).getId();

                            if (!adminId.isEmpty() && adminId.equals("xinadmin")){

                                dataSource.getDataSource().remove(m);

                                break;
                            }
                        }

                        // Moves the first conversation matching xitongId into list, then the first
                        // matching xiaoxiId, so the order of these two loops sets the pinned
                        // order. Example: data [A, S, B, M] with xitongId S and xiaoxiId M gives
                        // list [S, M] and leaves [A, B], so the final order is [S, M, A, B].
                        for (int j = 0; j < dataSource.getDataSource().size(); j++) {
                            if (dataSource.getDataSource().get(j).getId().equals(xitongId)) {
                                list.add(dataSource.getDataSource().get(j));
                                list2.add(xitongId);
                                dataSource.getDataSource().remove(j);
                                break;
                            }
                        }
                        for (int j = 0; j < dataSource.getDataSource().size(); j++) {
                            if (dataSource.getDataSource().get(j).getId().equals(xiaoxiId)) {
                                list.add(dataSource.getDataSource().get(j));
                                list2.add(xiaoxiId);
                                dataSource.getDataSource().remove(j);
                                break;
                            }
                        }
                    }
                    // When an id is cached but no conversation in the data carried it, a row is
                    // built from the cached title and avatar and appended after any entries that
                    // were found.
                    ConversationInfo conversationInfo = new ConversationInfo();
                    conversationInfo.setTitle(xitongName);
                    conversationInfo.setId(xitongId);
                    List<Object> listIcon = new ArrayList<>();
                    listIcon.add(xitongTouxiang);
                    conversationInfo.setIconUrlList(listIcon);
                    if (!xitongId.isEmpty() && !list2.contains(conversationInfo.getId())) {
                        list.add(conversationInfo);
                    }
                    ConversationInfo conversationInfo1 = new ConversationInfo();
                    conversationInfo1.setTitle(xiaoxiName);
                    conversationInfo1.setId(xiaoxiId);
                    List<Object> listIcon1 = new ArrayList<>();
                    listIcon1.add(xiaoxiTouxiang);
                    conversationInfo1.setIconUrlList(listIcon1);
                    if (!xiaoxiId.isEmpty() && !list2.contains(conversationInfo1.getId())) {
                        list.add(conversationInfo1);
                    }
                    // Inserting at index 0 keeps the order of list at the top, ahead of everything
                    // the server returned.
                    dataSource.getDataSource().addAll(0, list);
                    adapter.setDataProvider(dataSource);
                    updateLayout(dataSource.isEmpty());
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mLoading = false;
                ToastUtil.toastLongMessage(R.string.msg_load_conversation_failed);
                // On failure the adapter keeps its previous content, so the empty view reflects
                // whatever is already shown.
                updateLayout(mConversationList.isContentEmpty());
            }
        });

    }

    /**
     * Only the empty view's visibility changes; the list view itself is never hidden here.
     */
    private void updateLayout(boolean isEmpty) {
        if (isEmpty) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBarLayout;
    }

    public RelativeLayout getMenu() {
        return showMenu;
    }

    public UnreadCountTextView getUc_hongdian() {
        return uc_hongdian;
    }

    /**
     * Returns the show_mail_list image view; the search_content click that opens search is wired
     * separately in init.
     */
    public ImageView getSearch() {
        return show_mail_list;
    }

    public LinearLayout getTopLL() {
        return ll_top;
    }


    public void setCustomActionListener(OnCustomActionListener customActionListener) {
        mCustomActionListener = customActionListener;
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    @Override
    public void setConversationTop(final int position, ConversationInfo conversation) {
        // Delegated to the ConversationManagerKit singleton; this layout keeps no copy of the data
        // beyond list.
        ConversationManagerKit.getInstance().setConversationTop(position, conversation);
    }

    @Override
    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(position, conversation);
    }

    @Override
    public void onDataSetUpdate() {
        // Called by the provider registered in loadDatas whenever its data changes.
        updateLayout(mConversationList.isContentEmpty());
    }

    public interface OnCustomActionListener {
        void onActionClick();
    }
}
