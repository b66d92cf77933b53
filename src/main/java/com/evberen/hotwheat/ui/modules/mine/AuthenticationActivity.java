/*
 * Shows the user's real-name verification state and, while unverified, lets them submit a name and
 * ID number for face verification. On each resume the user info is reloaded, and updateViews
 * either fills and locks the fields with the stored values or clears and unlocks them. Submitting
 * runs authIdentity, which asks the server for a certify id, runs face verification on a new
 * thread and, if verification succeeds, sends the name, ID number and certify id back to the
 * server. Outcomes are reported only as toasts; the state text changes on the next resume that
 * reloads the user info.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.dalnoza.kommon.permission.PermissionListener;
import com.dalnoza.kommon.permission.PermissionUtilKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.tools.ThemeManager;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.utils.SharedPreferencesUtils;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.error.UIKitCallBackImpl;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.utils.SystemUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class AuthenticationActivity extends BaseActivity {

    TitleBarLayout mTitleBar;

    TextView mStateText;
    TextView mSubtitle;
    EditText mEtName;
    EditText mEtIdNumber;
    EditText mEtPhone;
    TextView mSubmit;
    ViewGroup mSubmitLayout;

    /**
     * Takes an Activity because the screen is opened with startActivityForResult, using request
     * code 513.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        context.startActivityForResult(intent, 513);
    }

    public AuthenticationActivity() {
        super(R.layout.activity_authentication);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.authentic_titlebar);
        mStateText = findViewById(R.id.authentic_state_text);
        mSubtitle = findViewById(R.id.authentic_subtitle);
        mEtName = findViewById(R.id.authentic_et_name);
        mEtIdNumber = findViewById(R.id.authentic_et_id_number);
        mEtPhone = findViewById(R.id.authentic_et_phone);
        mSubmit = findViewById(R.id.authentic_submit);
        mSubmitLayout = findViewById(R.id.authentic_submit_layout);
        // Read once when the views are bound and captured by the click handler, so a value stored
        // later is not seen until the activity is recreated; the default is empty, and an empty
        // value stops authIdentity.
        String metaInfos = SharedPreferencesUtils.getString(this, "shimingcontent", "");
        if(mSubmit!=null) {
            mSubmit.setOnClickListener(v -> authIdentity(metaInfos));
        }
    }

    @Override
    protected void customInitialize() {
        mTitleBar.getMiddleTitle().setTextColor(Color.WHITE);
        mTitleBar.setLeftIcon(R.drawable.vd_ic_back_white);

    }

    /**
     * Reads the cached user info from AccountManager, so it must run after loadUserInfo has
     * finished.
     */
    private void updateViews() {
        UserInfo selfInfo = AccountManager.instance().getUserInfo();
        // A verified user sees their stored name, ID and phone as read-only fields, and the submit
        // area is hidden.
        if (selfInfo.isAuthenticated()) {
            mStateText.setText(R.string.authenticated);
            mStateText.setTextColor(ThemeManager.getPrimaryColor());

            mEtName.setText(selfInfo.realName);
            mEtIdNumber.setText(selfInfo.idNumber);
            mEtPhone.setText(selfInfo.authPhone);

            mEtName.setEnabled(false);
            mEtIdNumber.setEnabled(false);
            mEtPhone.setEnabled(false);
            mSubmitLayout.setVisibility(View.GONE);
        } else {
            mStateText.setText(R.string.identity_auth);
            mStateText.setTextColor(ContextsKt.resColor(R.color.text_primary));

            mEtName.setText("");
            mEtIdNumber.setText("");
            mEtPhone.setText("");

            mEtName.setEnabled(true);
            mEtIdNumber.setEnabled(true);
            mEtPhone.setEnabled(true);
            mSubmitLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only success is handled here; each successful load refreshes the views with the new
        // account state.
        AccountManager.instance().loadUserInfo(new UIKitCallBackImpl<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                updateViews();
            }
        });
    }

    private void authIdentity(final String metaInfos) {
        // Only the name and ID number are read and trimmed; the phone field is not sent.
        final String name = mEtName.getText().toString().trim();
        final String idNumber = mEtIdNumber.getText().toString().trim();
        // Input that is blank after trimming shows a toast and sends no request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
            ToastUtil.toastLongMessage("请输入正确的信息");
            return;
        }
        showLoading();
        // With no stored meta info, the loading dialog is dismissed and nothing further happens,
        // with no message to the user.
        if (TextUtils.isEmpty(metaInfos)) {
            hideLoading();
            return;
        }
        // Returns a result whose custom field "certifyId" identifies this verification attempt.
        UserAPI.getAuthURL( name, idNumber, metaInfos, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                Log.d("AuthenticationActivity", "StringResultcode---" + result.code);
                hideLoading();
                // Without a certify id the flow stops silently once the loading dialog is hidden.
                if(TextUtils.isEmpty(result.getCustomInfo("certifyId"))) return;
                final String certifyId = result.getCustomInfo("certifyId");
                ToastUtil.toastLongMessage(result.msg);
                // The facade is built on the callback thread with this activity as its context;
                // verify itself runs on a new background thread.
                ZIMFacade zimFacade = ZIMFacadeBuilder.create(AuthenticationActivity.this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        zimFacade.verify(certifyId, true, new ZIMCallback(){
                            @Override
                            public boolean response(ZIMResponse response) {
                                Log.e("实名认证状态码",response.code+"");
                                // Only response code 1000 counts as a passed verification; any
                                // other code shows the retry toast.
                                if(response != null && 1000 == response.code) {
                                    //CERTIFY SUCCESS
                                    UserAPI.updateInfo(name,idNumber,certifyId,new SimpleCallBack<StringResult>() {
                                        @Override
                                        public void onSuccess(StringResult updateResult) {
                                            super.onSuccess(updateResult);
                                            // The account is not reloaded here, so the state text
                                            // and fields update only on the next resume.
                                            if (updateResult.isSuccess()) {
                                                ToastUtil.toastLongMessage("实名认证成功");
                                            } else {
                                                ToastUtil.toastLongMessage(updateResult.msg);
                                            }
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            super.onError(e);
                                            ToastUtil.toastLongMessage(R.string.action_failed);
                                        }

                                    });
                                } else {
                                    //CERTIFY FAILED
                                    ToastUtil.toastLongMessage("实名认证失败,请重试!");
                                }
                                // The callback always returns true, whatever the outcome.
                                return true;
                            }
                        });
                    }
                }).start();

            }

        });
    }

    private void jumpToH5(String certifyUrl) {
        if (!PermissionUtilKt.checkPermissions(this, new PermissionListener() {

            @Override
            public void onGranted() {
                startWebBrowser(certifyUrl);
            }

        }, Manifest.permission.CAMERA)) {
            return;
        }
        startWebBrowser(certifyUrl);
    }

    private void startWebBrowser(String certifyUrl) {
        SystemUtil.jumpToWebBrowser(this, certifyUrl);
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
}
