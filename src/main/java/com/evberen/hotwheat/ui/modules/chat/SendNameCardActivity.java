/*
 * Lets the user pick one contact and send it as a business card into the chat whose id and type
 * were passed to start. Selections in the contact list are tracked in mContactInfo, and the right
 * title button sends the current selection. The search button opens a search screen, and a contact
 * returned with request code 336 and RESULT_OK is sent at once through onActivityResult.
 * sendBusinessCard makes the server request and leaves the screen only when the server reports
 * success.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnoza.kommon.tools.ThemeManager;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.CustomAPI;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.contact.ContactListView;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class SendNameCardActivity extends BaseActivity {

    TitleBarLayout mTitleBar;
    ContactListView mListView;

    /**
     * Overwritten from the intent in customInitialize, with 1 as the default there as well.
     */
    private int mType = 1;
    private String mId;
    /**
     * The contact currently checked in the list, or null when none is checked.
     */
    private ContactItemBean mContactInfo;

    public SendNameCardActivity() {
        super(R.layout.activity_send_name_card);
    }

    /**
     * The extra keys must match those read in customInitialize.
     */
    public static void start(Activity activity, ChatInfo info) {
        Intent intent = new Intent(activity, SendNameCardActivity.class);
        intent.putExtra("extra_type_int", info.getType());
        intent.putExtra("extra_id", info.getId());
        activity.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.send_card_title_bar);
        mListView = findViewById(R.id.send_card_contact_list);

        findViewById(R.id.send_card_tv_search).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {
        mType = getIntent().getIntExtra("extra_type_int", 1);
        mId = getIntent().getStringExtra("extra_id");

        mTitleBar.setTitle(R.string.sure, TitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightTitle().setTextColor(ThemeManager.getPrimaryColor());
        // Sends whatever is selected when the button is tapped; with no selection,
        // sendBusinessCard stops early.
        mTitleBar.setOnRightClickListener(v -> sendBusinessCard(mContactInfo));
        mTitleBar.setOnLeftClickListener(v -> finish());

        mListView.loadDataSource(1);
        // Single-select mode keeps at most one contact checked, which is why one field is enough
        // to track the choice.
        mListView.getAdapter().setSingleSelectMode(true);
        // Checks update the selection. Unchecking the selected contact clears mContactInfo.
        mListView.getAdapter().setOnSelectChangedListener((info, checked) -> {
            if (checked) {
                mContactInfo = info;
            } else if (mContactInfo == info) {
                mContactInfo = null;
            }
        });
    }

    public void onViewClicked(View view) {
        // Any chat type other than 1 is passed to the search as 2.
        int type = mType == 1 ? 1 : 2;
        RouteDistributor.navigateToSearch(this, 3, type, mId);
    }

    private void sendBusinessCard(ContactItemBean bean) {
        // With nothing selected, it shows a short toast and makes no request.
        if (bean == null) {
            ToastUtil.toastShortMessage(R.string.msg_network_error);
            return;
        }
        showLoading();
        // Sends the chosen contact's id together with the chat id and type taken from the intent.
        CustomAPI.sendBusinessCard(bean.getId(), mId, mType, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                hideLoading();
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);

                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                // The screen closes only on success; on failure it stays open so the user can try
                // again.
                if (result.isSuccess()) onBackward();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent is ignored. Only request 336 with RESULT_OK and a non-null contact
        // sends a card, and it bypasses the list selection entirely.
        if (data == null) return;
        if (requestCode == 336 && resultCode == Activity.RESULT_OK) {
            ContactItemBean result = (ContactItemBean) data.getSerializableExtra("extra_data");
            if (result != null) {
                sendBusinessCard(result);
            }
        }
    }
}
