/*
 * Builds the "mine" tab: it binds the profile header and three groups of clickable rows, then
 * loads the current user's profile and fills in the avatar, name, verification label, balance and
 * signature. The profile is loaded on data load, again each time the tab becomes visible, and
 * again after a result with request code 513 and RESULT_OK. Clicks go to onViewClicked,
 * onJumpToWeb or newClick according to the group the view was bound in. Each handler checks the
 * host activity first, then starts another screen, opens a customer-service chat, asks the
 * MainViewModel for an upgrade check, or shows a logout confirmation. setViewModel has to be
 * called before any update row is tapped, because upAppUpData uses mViewModel.
 */
package com.evberen.hotwheat.ui.modules.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalnoza.kommon.extensions.ViewExtKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.evberen.hotwheat.ui.modules.address.AddressListActivit;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.evberen.hotwheat.ui.modules.discovery.MomentsActivity;
import com.evberen.hotwheat.ui.modules.menu.MyCaptureActivity;
import com.evberen.hotwheat.ui.modules.mine.AboutActivity;
import com.evberen.hotwheat.ui.modules.mine.AuthenticationActivity;
import com.evberen.hotwheat.ui.modules.mine.DeviceActivity;
import com.evberen.hotwheat.ui.modules.mine.LanguageSettingActivity;
import com.evberen.hotwheat.ui.modules.mine.PersonalDataActivity;
import com.evberen.hotwheat.ui.modules.mine.SecurityActivity;
import com.evberen.hotwheat.ui.modules.mine.SettingsActivity;
import com.evberen.hotwheat.ui.modules.mine.VipActivity;
import com.evberen.hotwheat.ui.modules.payment.MyWalletActivity;
import com.evberen.hotwheat.ui.modules.shop.order.MyOrderActivity;
import com.evberen.hotwheat.utils.dialog.CheckUpDialog;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.CustomerService;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.develop.DebugAPI;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.utils.ToastUtil;

/**
 * Mine tab
 */
public class MineFragment extends BaseFragment {
    /**
     * Looked up once in bindViews and null before then, so updateViews and the click handlers
     * depend on bindViews having run first.
     */
    SimpleDraweeView mAvatarView;
    TextView mTvSelfName, mTvSign, mine_tv_self_id;
    View mToolView;
    private LinearLayout my_ll4;
    private TextView tv_shiming_state;
    private TextView my_money;
    /**
     * Set only through setViewModel and read only in upAppUpData.
     */
    private MainViewModel mViewModel;
    /**
     * A new dialog is created for each logout prompt; it is kept in a field so the anonymous
     * listeners can dismiss that instance.
     */
    private CheckUpDialog checkUpDialog;

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    /**
     * The arguments bundle is empty, but attaching it means getArguments returns a bundle rather
     * than null.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setViewModel(MainViewModel viewModel) {
        mViewModel = viewModel;
    }


    @Override
    protected void bindViews(View v) {
        mAvatarView = v.findViewById(R.id.mine_avatar_view);
        mine_tv_self_id = v.findViewById(R.id.mine_tv_self_id);
        mToolView = v.findViewById(R.id.mine_info_view);
        mTvSelfName = v.findViewById(R.id.mine_tv_self_name);
        tv_shiming_state = v.findViewById(R.id.tv_shiming_state);
        my_money = v. findViewById(R.id.my_money);
        mTvSign = v.findViewById(R.id.mine_tv_self_sign);
        my_ll4 = v.findViewById(R.id.my_ll4);
        // The empty default keeps the equals check below from failing when no phone has been
        // stored under "loginphone".
        SharedPreferences sharedPreferences = getLifecycleActivity().getSharedPreferences("Loginphone", Context.MODE_PRIVATE);
        String loginphone = sharedPreferences.getString("loginphone", "");
        //指定账号登录时隐藏朋友圈入口
        if (!loginphone.equals("19900000000")) {
            my_ll4.setVisibility(View.VISIBLE);
        } else {
            my_ll4.setVisibility(View.GONE);
        }
        // There are three click groups with three handlers, and each handler branches on the view
        // id. An id added to a group needs a matching branch in its handler, or clicks on it do
        // nothing.
        ViewExtKt.bindClick(v, this::onViewClicked, R.id.iv_scan, R.id.mine_avatar_view, R.id.et_info, R.id.mine_ll_wallet, R.id.mine_info_view,
                R.id.mine_ll_share, R.id.mine_ll_edit_profile, R.id.mine_ll_contact_us, R.id.mine_ll_language,
                R.id.mine_ll_identity, R.id.mine_ll_devices, R.id.mine_ll_dynamics, R.id.mine_ll_about_us, R.id.mine_ll_settings,
                R.id.mine_ll_update, R.id.mine_ll_security);
        ViewExtKt.bindClick(v, this::onJumpToWeb, R.id.mine_order_check_all, R.id.mine_order_tv_unpaid, R.id.mine_order_tv_undelivered, R.id.mine_order_tv_unreceived, R.id.mine_order_tv_received);
        ViewExtKt.bindClick(v, this::newClick, R.id.my_ll1, R.id.my_ll2, R.id.my_ll4, R.id.my_ll5, R.id.my_ll6, R.id.my_ll7, R.id.my_ll8,R.id.my_ll9, R.id.my_ll10,R.id.outlogin);
    }


    @Override
    protected void initView(View v) {

    }

    @Override
    protected void loadData() {
        // The same entry point runs from onHiddenChanged, so switching back to this tab refreshes
        // the header.
        requestUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload; hiding the tab sends no request.
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Both callbacks call hideLoading, so a loading indicator is cleared on either outcome. On
     * failure the views keep their old values and a network-error toast is shown.
     */
    private void requestUserInfo() {
        AccountManager.instance().loadUserInfo(new IUIKitCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                hideLoading();
                updateViews(data);
                // The user code is shown in its own view even when it is also used below as the
                // fallback name.
                mine_tv_self_id.setVisibility(View.VISIBLE);
                mine_tv_self_id.setText(data.userCode);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                hideLoading();
                ToastUtil.toastShortMessage(R.string.msg_network_error);
            }
        });

        // This request is separate from the profile request. It loads the service list that the
        // contact branches later read through getService, and passes no callback.
        AppConfigManager.getInstance().loadServiceList(null);
    }

    private void updateViews(UserInfo userInfo) {
        // The callback can arrive after the fragment has lost its activity; returning early avoids
        // touching views and resources then.
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return;
        }
        mAvatarView.setImageURI(userInfo.avatarUrl);
        mTvSelfName.getPaint().setFakeBoldText(true);
        String name;
        // TextUtils.isEmpty covers both null and "", so either nickname falls back to userCode.
        // For example, an empty nickname with userCode "A1" shows "A1".
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            name = userInfo.nickname;
        } else {
            name = userInfo.userCode;
        }
        mTvSelfName.setText(name);
        if (userInfo.isAuthenticated()) {
            tv_shiming_state.setText("已实名");
        } else {
            tv_shiming_state.setText("未实名");
        }

        // The value is appended unformatted after "¥ ", so whatever its string form is appears as
        // is.
        my_money.setText("¥ "+userInfo.money);
        // Both branches use the same format string; an empty or null signature substitutes the
        // "none" string as the argument.
        if (TextUtils.isEmpty(userInfo.signature)) {
            mTvSign.setText(getString(R.string.self_signature_format, getString(R.string.none)));
        } else {
            mTvSign.setText(getString(R.string.self_signature_format, userInfo.signature));
        }
    }

    /**
     * Handles the first click group. Several ids lead to the same screen: the avatar, et_info and
     * the edit-profile row all open PersonalDataActivity.
     */
    public void onViewClicked(View v) {
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return;
        }
        int id = v.getId();

        if (id == R.id.iv_scan) {
            //扫一扫
            MyCaptureActivity.startForResult(activity);
        } else if (id == R.id.mine_avatar_view) {
            PersonalDataActivity.start(activity);
        } else if (id == R.id.et_info) {
            PersonalDataActivity.start(activity);
        } else if (id == R.id.mine_info_view) {
          // Tapping the info header calls DebugAPI with the lifecycle activity rather than opening
          // a profile screen.
          DebugAPI.actualDebugAPI(getLifecycleActivity());
        } else if (id == R.id.mine_ll_wallet) {
            MyWalletActivity.start(activity);
        } else if (id == R.id.mine_ll_share) {
            RouteDistributor.navigateToQRCode(activity, 1, null);
        } else if (id == R.id.mine_ll_edit_profile) {
            PersonalDataActivity.start(activity);
        } else if (id == R.id.mine_ll_contact_us) {
            // If no service entry has been loaded, the click does nothing. Otherwise a chat opens
            // with the service account, named by the service or by the official-service string,
            // and setKf marks it as a customer-service chat.
            CustomerService cs = AppConfigManager.getInstance().getService();
            if (cs == null) {
                return;
            }
            ChatInfo info = new ChatInfo(cs.getAccount(), false);
            if (cs.getName() != null) {
                info.setChatName(cs.getName());
            } else {
                info.setChatName(activity.getString(R.string.official_service));
            }
            info.setKf(true);
            ChatActivity.start(activity, info);
        } else if (id == R.id.mine_ll_language) {  //语言设置
            LanguageSettingActivity.start(activity);
        } else if (id == R.id.mine_ll_identity) {  //去认证
            AuthenticationActivity.start(activity);
        } else if (id == R.id.mine_ll_devices) {  //设备管理
            DeviceActivity.start(activity);
        } else if (id == R.id.mine_ll_settings) { //设置中心
            SettingsActivity.start(activity);
        } else if (id == R.id.mine_ll_update) {  //APP版本更新
            upAppUpData();
        } else if (id == R.id.mine_ll_security) {  //帐号安全
            SecurityActivity.start(activity);
        } else if (id == R.id.mine_ll_dynamics) {  //个人动态
            MomentsActivity.start(activity);
        } else if (id == R.id.mine_ll_about_us) {  //关于我们
            AboutActivity.start(activity);

        }
    }

    public void onJumpToWeb(View v) {
        // This handler checks getLifecycleActivity directly and also consults isUnsafe, instead of
        // using ensureActivity like the other two.
        if (getLifecycleActivity() == null || isUnsafe()) {
            return;
        }
        int id = v.getId();
        // The order screen gets an index: "all" and "unpaid" both pass 0, while undelivered,
        // unreceived and received pass 1, 2 and 3.
        if (id == R.id.mine_order_check_all) {             //查看全部订单
            MyOrderActivity.start(getLifecycleActivity(), 0);
        } else if (id == R.id.mine_order_tv_unpaid) {      //待付款
            MyOrderActivity.start(getLifecycleActivity(), 0);
        } else if (id == R.id.mine_order_tv_undelivered) { //待发货
            MyOrderActivity.start(getLifecycleActivity(), 1);
        } else if (id == R.id.mine_order_tv_unreceived) {  //待收货
            MyOrderActivity.start(getLifecycleActivity(), 2);
        } else if (id == R.id.mine_order_tv_received) {    //已收货
            MyOrderActivity.start(getLifecycleActivity(), 3);
        }
    }

    /**
     * Handles the my_ll rows and the logout button. Its customer-service branch repeats the one in
     * onViewClicked, so a change to one should be mirrored in the other.
     */
    public void newClick(View v) {
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.my_ll1) {          //我的钱包
            MyWalletActivity.start(activity);
        } else if (id == R.id.my_ll2) {   //实名认证
            AuthenticationActivity.start(activity);
        } else if (id == R.id.my_ll4) {   //朋友圈
            MomentsActivity.start(activity);
        } else if (id == R.id.my_ll5) {   //安全中心
            SecurityActivity.start(activity);
        } else if (id == R.id.my_ll6) {   //设置中心
            SettingsActivity.start(activity);
        } else if (id == R.id.my_ll7) {   //官方客服
            CustomerService cs = AppConfigManager.getInstance().getService();
            if (cs == null) {
                return;
            }
            ChatInfo info = new ChatInfo(cs.getAccount(), false);
            if (cs.getName() != null) {
                info.setChatName(cs.getName());
            } else {
                info.setChatName(activity.getString(R.string.official_service));
            }
            info.setKf(true);
            ChatActivity.start(activity, info);

        } else if (id == R.id.my_ll8) {   //检查更新
            upAppUpData();
        } else if (id == R.id.my_ll9) {   //收货地址
            AddressListActivit.start(getLifecycleActivity());

        } else if (id == R.id.my_ll10) {  //会员
            VipActivity.start(activity);
        } else if (id == R.id.outlogin) {   //退出登录

            // Logout is not immediate; it waits for confirmation in the dialog.
            showPopByPay();

        }
    }

    /**
     * 提示是否要退出登录弹框
     */
    private void showPopByPay() {
        // setCancelable(false) stops back presses and outside taps from closing the dialog. Only
        // the close icon or the confirm button dismiss it.
        checkUpDialog = new CheckUpDialog(getLifecycleActivity(), R.style.MyDialog);
        checkUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkUpDialog.setContentView(R.layout.activity_clearmessage_dialog);
        checkUpDialog.setCancelable(false);
        checkUpDialog.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpDialog.dismiss();
            }
        });
        // The cast assumes tv_content in the dialog layout is a TextView.
        TextView content = (TextView) checkUpDialog.findViewById(R.id.tv_content);
        content.setText("确认退出登录吗？");
        checkUpDialog.findViewById(R.id.tv_queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpDialog.dismiss();
                // Click listeners run on the main thread, so runOnUiThread executes this block
                // right away, after the dialog has been dismissed.
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("退出中...");
                        LoginManagerKit.instance().logout(getLifecycleActivity());
                    }
                });
            }
        });
        checkUpDialog.show();
    }

    /**
     * The toast appears before the check starts, and the true flag is passed to checkUpgrade
     * unchanged.
     */
    private void upAppUpData() {
        ToastUtil.toastLongMessage(R.string.msg_check_upgrade);
        mViewModel.checkUpgrade(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回成功后刷新用户信息
        if (Activity.RESULT_OK == resultCode && requestCode == 513) {
            requestUserInfo();
        }
    }
}
