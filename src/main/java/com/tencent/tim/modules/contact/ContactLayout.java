/*
 * Builds the contacts main screen by inflating contact_layout into this LinearLayout and keeping
 * the list view, title bar and two count labels. It wires the search box and four shortcut icons.
 * Each icon only reports a type number, 1 to 4, through the OnClickTop callback, leaving the
 * action to whoever set it, while the search box calls the router directly. loadDatas asks the
 * list view for data source 4, the source in which ContactAdapter renders header rows.
 */
package com.tencent.tim.modules.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.tencent.tim.R;
import com.tencent.tim.component.dialog.CommonDialog;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.contact.interfaces.IContactLayout;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 通讯录主界面
 */
public class ContactLayout extends LinearLayout implements IContactLayout {
    private ContactListView mContactListView;
    private TitleBarLayout mTitleBar;
    private TextView uc_friend_num;
    private TextView uc_group_num;
    /**
     * The icon handlers call this without a null check, so setOnClickTop must run before any of
     * the four icons can be tapped.
     */
    OnClickTop onClickTop;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs exactly once whichever constructor creates
     * the view.
     */
    public ContactLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.contact_layout, this);
        uc_friend_num = findViewById(R.id.uc_friend_num);
        uc_group_num = findViewById(R.id.uc_group_num);
        mTitleBar = findViewById(R.id.contact_titlebar);

        // Only the icon is set here; its click handler arrives later through setOnDebugListener.
        mTitleBar.setDebugIcon(R.drawable.vd_ic_add_contacts);

        mContactListView = findViewById(R.id.contact_listview);
        findViewById(R.id.search_content).setOnClickListener(l -> {
            RouteDistributor.navigateToSearch(getContext(), 1,1);
        });
        // Icons 1 to 4 map directly to callback types 1 to 4.
        findViewById(R.id.addressBook_icon1).setOnClickListener(v -> {
            onClickTop.onClick(1);
        });
        findViewById(R.id.addressBook_icon2).setOnClickListener(v -> {
            onClickTop.onClick(2);
        });

        findViewById(R.id.addressBook_icon3).setOnClickListener(v -> {
            onClickTop.onClick(3);
        });
        findViewById(R.id.addressBook_icon4).setOnClickListener(v -> {
            onClickTop.onClick(4);
        });
    }

    public void setOnDebugListener(OnClickListener l) {
        mTitleBar.setOnDebugListener(l);
    }

    private void startNewChat() {
        View view = ViewGroupExtKt.inflate(this, R.layout.layout_start_chat);
        final EditText et1 = view.findViewById(R.id.debug_input_edit1);

        ComponentActivity activity = ContextExtKt.findLifecycleOwner(this.getContext());
        if (activity == null) {
            return;
        }

        CommonDialog dialog = new CommonDialog.Builder(activity).setContentView(view).setCommonButtonListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                String txCode = et1.getText().toString();
                startChat(txCode);
            }
        }).create();

        dialog.show();
    }

    private void startChat(String txCode) {
        // 1 = one-to-one conversation
        ChatInfo info = new ChatInfo(txCode, 1);
        info.setChatName(txCode);
        RouteDistributor.navigateToChat(this.getContext(), info);
    }

    /**
     * Returns the friend count label, uc_friend_num, despite the method name.
     */
    public TextView getUnread() {
        return uc_friend_num;
    }

    public TextView getUc_group_num() {
        return uc_group_num;
    }

    @Override
    public ContactListView getContactListView() {
        return mContactListView;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setParentLayout(Object parent) {
    }

    public void loadDatas() {
        // Source 4 is the mode in which the adapter treats its leading entries as header rows.
        mContactListView.loadDataSource(4);
    }
    public void setOnClickTop(OnClickTop onClickTop){
        this.onClickTop = onClickTop;
    }
    /**
     * Implemented by the host, which receives the number of the tapped shortcut icon.
     */
    public interface OnClickTop{
        void onClick(int type);
    }
}
