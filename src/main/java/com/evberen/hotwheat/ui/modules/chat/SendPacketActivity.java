/*
 * Lets the user send a red packet, either to one user (type 1) or into a group (type 2). A group
 * packet is either split by count or exclusive to one chosen member. start and startEx pack the tx
 * codes, the type and the exclusive flag into the Intent, and customInitialize reads them back and
 * shows or hides the count and receiver rows. loadContactInfo then fetches the user profile, the
 * group info, or both. Submitting requires that loading finished, validates the input and the
 * pay-password state, builds SendPackParams and asks for the pay password before handing the
 * request to SendPacketViewModel. A successful pay-result event closes the screen.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.WxPayEvent;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.dialog.PaypassDialog;
import com.evberen.hotwheat.ui.modules.mine.PasswordActivity;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.account.LoginVerifyUtil;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.network.api.ProfileAPI;
import com.tencent.tim.component.network.request.SendPackParams;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.modules.group.manage.GroupRepository;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.TitleBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendPacketActivity extends BaseActivity {
    private ContactItemBean mContactInfo;
    private GroupInfo mGroupInfo;

    private String mReceiverId;
    private String mTxCode;
    private String mGroupTxCode;

    private int mType;
    private boolean isExclusive;

    TitleBarLayout mTitleBar;
    TextView mTvMoney;
    EditText mEtAmount;
    EditText mEtNumber;
    EditText mEtTitle;
    TextView mTvSubmit;
    ViewGroup mRoot;
    ViewGroup mNumberGroup;
    TextView mTvReceiver;
    ViewGroup mReceiverGroup;

    private SendPacketViewModel mViewModel;

    /**
     * Type 2 stores txCode under the group key and every other type under the user key, always as
     * non-exclusive; e.g. start(ctx, "g1", 2) leaves extra_tx_code unset, so loadContactInfo skips
     * the profile lookup and the receiver must be picked later.
     */
    public static void start(Context context, String txCode, int type) {
        Intent intent = new Intent(context, SendPacketActivity.class);
        boolean isGroup = type == 2;
        intent.putExtra(isGroup ? "extra_group_tx_code" : "extra_tx_code", txCode);
        intent.putExtra("extra_type_int", type);
        intent.putExtra("extra_flag", false);
        context.startActivity(intent);
    }

    /**
     * Opens an exclusive group packet with the receiver already fixed: both codes are set, the
     * type is forced to 2 and the exclusive flag is true, so loadContactInfo resolves the receiver
     * from txCode.
     */
    public static void startEx(Context context, String groupTxCode, String txCode, String receiverName) {
        Intent intent = new Intent(context, SendPacketActivity.class);
        intent.putExtra("extra_group_tx_code", groupTxCode);
        intent.putExtra("extra_tx_code", txCode);
        intent.putExtra("extra_type_int", 2);
        intent.putExtra("extra_extra", receiverName);
        intent.putExtra("extra_flag", true);
        context.startActivity(intent);
    }

    public SendPacketActivity() {
        super(R.layout.activity_send_packet);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.send_packet_titlebar);
        mTvMoney = findViewById(R.id.send_packet_tv_money);
        mEtAmount = findViewById(R.id.send_packet_et_amount);
        mEtNumber = findViewById(R.id.send_packet_et_number);
        mEtTitle = findViewById(R.id.send_packet_et_title);
        mNumberGroup = findViewById(R.id.send_packet_number_group);
        mTvSubmit = findViewById(R.id.send_packet_tv_submit);
        mRoot = findViewById(R.id.send_packet_root);
        mTvReceiver = findViewById(R.id.send_packet_tv_receiver);
        mReceiverGroup = findViewById(R.id.send_packet_group_receiver);

        mTvReceiver.setOnClickListener(this::onClick);
        mTvSubmit.setOnClickListener(this::onClick);
    }

    @Override
    protected void customInitialize() {
        mTxCode = getIntent().getStringExtra("extra_tx_code");
        mGroupTxCode = getIntent().getStringExtra("extra_group_tx_code");
        // A missing type defaults to 1, so the screen then behaves as a one-to-one packet.
        mType = getIntent().getIntExtra("extra_type_int", 1);
        isExclusive = getIntent().getBooleanExtra("extra_flag", false);

        mTitleBar.setTitle(R.string.send_red_pack);
        mTitleBar.getMiddleTitle().setTextColor(ContextsKt.resColor(R.color.white));
        mTitleBar.setLeftIcon(R.drawable.vd_ic_back_white);

        // 单聊红包隐藏数量与接收人；群红包按是否专属切换
        if (mType == 1) {
            mNumberGroup.setVisibility(View.GONE);
            mReceiverGroup.setVisibility(View.GONE);
        } else if (mType == 2) {
            if (isExclusive) {
                mNumberGroup.setVisibility(View.GONE);
                mReceiverGroup.setVisibility(View.VISIBLE);
            } else {
                mNumberGroup.setVisibility(View.VISIBLE);
                mReceiverGroup.setVisibility(View.GONE);
            }
        }

        mViewModel = ComponentsKt.obtainViewModel(this, SendPacketViewModel.class);

        initEvent();
        loadContactInfo();
    }

    private void initEvent() {
        // Accepts unsigned decimal input only, i.e. digits and a decimal point, so the amount
        // never carries a sign.
        mEtAmount.setKeyListener(new DigitsKeyListener(false, true));
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is previewed as "0.00", so the money label is never blank after
                // the user clears the input.
                String amount = s.toString().length() == 0 ? "0.00" : s.toString();
                mTvMoney.setText(StringUtil.transformMoney(amount));
            }
        });
    }

    /**
     * Shows loading once, and the callbacks that hide it depend on the mode. In one-to-one mode
     * the profile callbacks hide it. In group mode only the group-info callbacks hide it, so a
     * failed profile lookup there gives no toast and leaves the receiver unset.
     */
    private void loadContactInfo() {
        showLoading();

        boolean isGroup = mType == 2;

        // The profile is fetched for every one-to-one packet, but in group mode only when a user
        // tx code came in (the startEx path).
        if (!isGroup || !TextUtils.isEmpty(mTxCode)) {
            ProfileAPI.getUserProfile(mTxCode, new IUIKitCallBack<V2TIMUserFullInfo>() {
                @Override
                public void onSuccess(V2TIMUserFullInfo fullInfo) {
                    mContactInfo = LocalizeHelper.convertTIMUser(fullInfo);

                    if (isGroup) {
                        mReceiverId = mContactInfo.getLocalCode();
                        mTvReceiver.setText(mContactInfo.getAliasOrName());
                        // The receiver came from the Intent, so the click that opens the member
                        // picker is removed to keep it fixed.
                        mTvReceiver.setOnClickListener(null);
                    } else {
                        hideLoading();
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    if (!isGroup) {
                        hideLoading();
                        ToastUtil.toastShortMessage(R.string.msg_network_error);
                    }
                }
            });
        }

        // 如果是群聊，加载群基本信息
        if (isGroup) {
            // The group info is needed later for the group id in buildPacketInfo and for opening
            // MemberSelectActivity; until it arrives, both the receiver click and submit are held
            // back.
            GroupRepository.instance().loadGroupBaseInfo(mGroupTxCode, new IUIKitCallBack<GroupInfo>() {
                @Override
                public void onSuccess(GroupInfo data) {
                    hideLoading();

                    mGroupInfo = data;
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    hideLoading();
                    ToastUtil.toastShortMessage(R.string.msg_network_error);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that returning from PasswordActivity picks up a password
        // that was just set.
        mViewModel.loadPayPassState();
    }

    /**
     * Each failed check overwrites errStringId, so the last one wins. For a random group packet
     * with an empty amount and count 0, only the count message is shown. The pay-password check
     * runs only when everything else passed. If the state is not 1, it opens PasswordActivity with
     * request code 2 and the current state, and submission still returns false.
     */
    private boolean checkCharmParams() {
        int errStringId = -1;

        if (TextUtils.isEmpty(mEtAmount.getText())) {
            errStringId = R.string.red_pack_msg_amount;
        }

        if (mType == 2) {
            if (isExclusive) {
                if (TextUtils.isEmpty(mReceiverId)) {
                    errStringId = R.string.input_hint_receiver;
                }
            } else {
                int count = StringUtil.parseInt(mEtNumber.getText());
                // Zero or negative counts are rejected, so a random packet always has at least one
                // share.
                if (count <= 0) {
                    errStringId = R.string.red_pack_msg_count;
                }
            }
        }

        if (errStringId == -1 && mViewModel.getPayPassState() != 1) {
            errStringId = R.string.msg_paypass_not_set;
            PasswordActivity.startForResult(this, 2, mViewModel.getPayPassState());
        }

        if (errStringId != -1) {
            ToastUtil.toastShortMessage(errStringId);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result Intent is ignored before the request code is checked.
        if (data == null) {
            return;
        }

        // Only the member-picker result is handled here; it stores the chosen user id and shows
        // the returned name card as the receiver.
        if (requestCode == 1025 && resultCode == RESULT_OK) {
            mReceiverId = data.getStringExtra("user_id_select");
            String name = data.getStringExtra("user_namecard_select");
            mTvReceiver.setText(name);
        }
    }

    /**
     * Delivered on the main thread. Only pay-result events carrying a WxPayEvent are acted on: the
     * message is toasted and the screen closes only on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        if (event.getData() == null) {
            return;
        }

        KLog.d("event: " + event);

        if (event.getWhat() == EventConstants.CODE_PAY_RESULT && event.getData() instanceof WxPayEvent) {
            WxPayEvent payEvent = (WxPayEvent) event.getData();
            ToastUtil.toastLongMessage(payEvent.msg);
            if (payEvent.success) onBackward();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_packet_tv_receiver) {
            // Picking a member needs the group info, so clicks before it has loaded do nothing.
            if (mGroupInfo == null) return;

            ActivityExtKt.closeSoftKeyboard(this);
            MemberSelectActivity.startForResult(this, mGroupInfo);
        } else if (id == R.id.send_packet_tv_submit) {
            // 数据加载未正常完成，重新加载数据
            if ((mType == 2 && mGroupInfo == null)
                    || (mType == 1 && mContactInfo == null)) {
                // When the data a mode needs has not loaded, the submit tap retries the load
                // instead of sending, and the user must tap again; an exclusive group packet needs
                // only the group info here, because its receiver is checked in checkCharmParams.
                loadContactInfo();
                return;
            }

            if (!checkCharmParams()) return;

            // The default title is written into the field before buildPacketInfo reads it, so the
            // params never carry an empty title.
            if (TextUtils.isEmpty(mEtTitle.getText())) {
                mEtTitle.setText(R.string.red_pack_default_title);
            }

            ActivityExtKt.closeSoftKeyboard(this);

            SendPackParams info = buildPacketInfo();
            showPopPay(info);
        }
    }

    /**
     * Assumes onClick's load check has passed, so mGroupInfo is set for type 2 and mContactInfo
     * for type 1. The count is parsed for every group packet but only the random variant uses it.
     */
    private SendPackParams buildPacketInfo() {
        SendPackParams info;

        String title = mEtTitle.getText().toString();
        String money = mEtAmount.getText().toString();

        if (mType == 2) {
            int count = StringUtil.parseInt(mEtNumber.getText());

            if (isExclusive) {
                info = SendPackParams.exclusive(mReceiverId, money, title, mGroupInfo.getGroupId());
            } else {
                info = SendPackParams.random(money, title, mGroupInfo.getGroupId(), count);
            }
        } else {
            String receiverId = mContactInfo.getLocalCode();
            info = SendPackParams.exclusive(receiverId, money, title);
        }

        return info;
    }

    /**
     * The dialog shows the formatted amount. The request is sent only when the dialog closes
     * without cancelling and with a non-empty password, which is stored on the same params object
     * built before.
     */
    private void showPopPay(SendPackParams info) {
        String money = StringUtil.transformMoney(mEtAmount.getText().toString());

        PaypassDialog payDialog = new PaypassDialog(this)
                .setMoney(money)
                .setOnCloseListener((payPass, close) -> {
                    if (!close && !TextUtils.isEmpty(payPass)) {
                        info.payPass = payPass;
                        mViewModel.sendPacket(this, info);
                    }
                });
        payDialog.show();
    }

    /**
     * Resends the same params object, still holding the earlier pay password, with the
     * verification code added; the window is anchored to the bottom of the root view.
     */
    public void allopatryVerify(SendPackParams info) {
        // 启动身份验证窗口
        PopupWindow showPop = LoginVerifyUtil.buildAllopatryWindow(this, (code, cancel) -> {
            info.allopatryCode = code;
            mViewModel.sendPacket(this, info);
        });

        showPop.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
    }
}
