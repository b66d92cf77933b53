/*
 * Runs the password login screen and collects the device location that is sent with the login.
 * onCreate asks for the two location permissions unless a stored flag says the user declined the
 * settings prompt. bindViews creates and starts a one-shot AMap location request, and its listener
 * fills the lon, lat and city fields that requestLogin and the SMS-login screen send.
 * customInitialize takes the ConfigInfo from the intent, or loads it from the server, before
 * building the agreement links. Submitting checks the inputs, hands login parameters to
 * LoginManagerKit and saves the entered phone number, and onDestroy releases the location client.
 */
package com.evberen.hotwheat.ui.modules.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalnoza.kommon.app.Kommon;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.extensions.DateExtKt;
import com.dalnoza.kommon.tools.PreferenceHelper;
import com.dalnoza.kommon.util.AppConfigUtil;
import com.dalnoza.rxhttp.utils.DeviceUtils;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.develop.DebugTools;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.Date;

public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnKeyListener {

    TitleBarLayout mTitleBar;
    EditText mInputAccount;
    EditText mInputPassword;
    CheckBox mCbPasswordShown;
    TextView mTvAgreements;
    TextView mForgetPwd;
    TextView mBtnSubmit;
    /**
     * Server config that supplies the agreement and privacy URLs; it stays null when neither the
     * intent nor the server load provides one, and the links then open with a null URL.
     */
    private ConfigInfo mConfigInfo;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the reply to the location
     * request.
     */
    private static final int LOCATION_PERMISSIONS_CODE = 1;
    /**
     * Coarse and fine location are requested together, and the result handler acts only when it
     * receives one grant result for each of them.
     */
    public static final String[] necessaryPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    //经度
    private String lon="";
    //纬度
    private  String lat="";
    //城市
    private  String city ="";
    public LoginActivity() {
        super(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //未记录过拒绝定位权限时才申请权限
        boolean ispermosion= PreferenceHelper.get("key_permission_requested",false);
        if(!ispermosion) {
            requestPermission();
        }
    }
    private void requestPermission() {
        // Runtime permission requests exist only from Android 6.0 (API 23); on older versions
        // nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, necessaryPermissions, LOCATION_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_PERMISSIONS_CODE:
                // If the reply has a different number of results than requested, for example an
                // empty array from an interrupted request, nothing happens: no toast, no dialog
                // and no location start.
                if (grantResults.length == necessaryPermissions.length) {
                    boolean allGranted = true;
                    for (int grantResult : grantResults) {
                        // The first denied permission shows the dialog and a toast and then stops
                        // the loop, so only one dialog appears even when both permissions are
                        // denied.
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            showDialog();
                            Toast.makeText(this, "请求权限被拒绝", Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                    if (allGranted) {
                        Toast.makeText(this, "已受权", Toast.LENGTH_LONG).show();
                        // Starts another one-shot location request now that both permissions are
                        // held; startLocation returns early if the client was never created.
                        startLocation();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Back and outside touches cannot close the dialog, so the user must choose. "Yes" opens
     * system settings without setting the flag, so the permission is asked again on the next
     * launch. "No" stores the flag that stops all future requests.
     */
    private void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage("应用需要访问位置权限才能正常登录，是否去设置？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goToAppSetting();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceHelper.set("key_permission_requested", true);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
    /**
     * Opens the system app-details page for this package, addressed by a package: URI, where
     * location can be granted by hand; no result is read back from it.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(loc.getErrorCode() == 0){
                    loc.getAddress();
                    // Coordinates are kept as decimal strings because UserParams and
                    // LoginVerifyActivity.start take them as text.
                    lon= String.valueOf(loc.getLongitude());
                    lat =String.valueOf(loc.getLatitude());
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    city = loc.getCity();
                    Log.i("#######定位成功====",sb.toString());
                } else {
                    //定位失败
                    city="未知";
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                    Log.i("#######定位失败====",sb.toString());
                }
            }else{
                Log.i("#######定位失败#######","loc is null");
            }

        }
    };
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    /**
     * The location client is created and started before any view lookup, so the request is already
     * running while the screen is set up.
     */
    @Override
    protected void bindViews() {
        //初始化定位
        initLocation();
        //启动定位
        startLocation();
        mTitleBar = findViewById(R.id.login_title_bar);
        mTvAgreements = findViewById(R.id.tv_user_agreements);
        mInputAccount = findViewById(R.id.user_et_account);
        mInputPassword = findViewById(R.id.user_et_password);
        mCbPasswordShown = findViewById(R.id.user_cb_password_shown);
        mForgetPwd = findViewById(R.id.user_forget_pwd);
        mBtnSubmit = findViewById(R.id.user_btn_submit);
        // All five ids go to onViewClicked, which dispatches on the view id; an id added here
        // needs a matching branch there.
        ActivityExtKt.bindClick(this, this::onViewClicked,
                R.id.user_forget_pwd,
                R.id.tv_user_agreements,
                R.id.user_go_register,
                R.id.user_verify_login,
                R.id.user_btn_submit);
        // The activity itself handles the checkbox, so onCheckedChanged can switch the password
        // field's input type.
        mCbPasswordShown.setOnCheckedChangeListener(this);
    }

    @Override
    protected void customInitialize() {
        mTitleBar.setLeftIcon(null);
        mTitleBar.setDebugIcon(R.drawable.vd_ic_info_white);
        // The debug button removes the stored key_agreements_accepted preference.
        mTitleBar.setOnDebugListener(v -> {
            PreferenceHelper.remove("key_agreements_accepted");
        });
        // The show-password checkbox and submitting with Enter on the password field are turned on
        // only in develop mode.
        if (DebugTools.isDevelopMode()) {
            mCbPasswordShown.setVisibility(View.VISIBLE);
            mInputPassword.setOnKeyListener(this);
        }
        // The selected state of the agreement text holds the user's consent. It starts selected,
        // each tap toggles it, and submit is refused while it is unselected.
        mTvAgreements.setSelected(true);
        // The assignment inside the condition stores the config from the intent. The server is
        // asked only when that config is missing, and initAgreements runs in both cases.
        if ((mConfigInfo = getIntent().getParcelableExtra("extra_data")) == null) {
            loadAppConfigs();
        } else {
            initAgreements();
        }
    }

    /**
     * Both callbacks hide the loading view and build the links, so the links appear even when
     * loading fails; on error mConfigInfo stays null.
     */
    private void loadAppConfigs() {
        showLoading();
        AppConfigManager.getInstance().loadServerConfigs(new IUIKitCallBack<ConfigInfo>() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                hideLoading();
                initAgreements();
            }

            @Override
            public void onSuccess(ConfigInfo data) {
                hideLoading();
                mConfigInfo = data;
                initAgreements();
            }
        });
    }

    /**
     * The two names are formatted into one sentence, and PrivacyPolicyUtil finds them again by
     * their text to make them clickable. LinkMovementMethod is what lets taps reach the spans'
     * onClick.
     */
    private void initAgreements() {
        String agreement = getString(R.string.user_agreement);
        String privacy = getString(R.string.privacy_policy);
        String text = getString(R.string.login_register_with_agreement, agreement, privacy);
        SpannableStringBuilder ssb = PrivacyPolicyUtil.addTextLink(this, text, mConfigInfo);
        mTvAgreements.setText(ssb);
        mTvAgreements.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreements.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKey(View view, int keycode, KeyEvent keyEvent) {
        // Only the key-down half of Enter on the password field submits, so one press does not
        // submit twice. Returning true consumes the event.
        if (view.getId() == R.id.user_et_password && keycode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            onViewClicked(mBtnSubmit);
            return true;
        }
        return false;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.user_forget_pwd) {
            // Logged out, only the reset by SMS can work (state 0 wants the old password of a session).
            RetrievePasswordActivity.start(this, 1, 1);
        } else if (id == R.id.tv_user_agreements) {
            mTvAgreements.setSelected(!mTvAgreements.isSelected());
        } else if (id == R.id.user_go_register) {
            RegisterActivity.start(this, mConfigInfo);
        } else if (id == R.id.user_verify_login) {
            Intent intent=new Intent();
            intent.putExtra("city",city);
            intent.putExtra("lon",lon);
            intent.putExtra("lat",lat);
            LoginVerifyActivity.start(this,city,lon,lat);
        } else if (id == R.id.user_btn_submit) {
            // The checks run in order: account, then password, then agreement. The first one that
            // fails shows its toast and returns, so each tap shows at most one message.
            if (TextUtils.isEmpty(mInputAccount.getText())) {
                ToastUtil.toastShortMessage(R.string.input_msg_mobile_number);
                return;
            }
            if (TextUtils.isEmpty(mInputPassword.getText())) {
                ToastUtil.toastShortMessage(R.string.input_hint_password);
                return;
            }
            if (!mTvAgreements.isSelected()) {
                ToastUtil.toastShortMessage(R.string.msg_hint_check_agreements);
                return;
            }
            requestLogin();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == mCbPasswordShown.getId()) {
            // Both variants keep TYPE_CLASS_TEXT. When checked the password is shown as plain
            // text, otherwise it is masked. The cursor is then moved back to the end of the text.
            int type = InputType.TYPE_CLASS_TEXT | (isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mInputPassword.setInputType(type);
            mInputPassword.setSelection(mInputPassword.length());
        }
    }

    /**
     * No callback is passed to LoginManagerKit.login, so this method neither sees the outcome nor
     * hides the loading view it shows.
     */
    private void requestLogin() {
        Log.i(TAG,"=="+DateExtKt.format2Remote(new Date()));
        showLoading(R.string.login_waiting);
        String username = mInputAccount.getText().toString();
        String password = mInputPassword.getText().toString();
        String deviceId = DeviceUtils.getDeviceId(this);
        // The app label and version name are joined by a space; for example, label "X" and version
        // "1.2" give "X 1.2".
        String loginVersion = Kommon.getAppLabel() + " " + AppConfigUtil.getAppVersionName(this);
        String model = DeviceUtils.getSystemModel();
        String version = DeviceUtils.getSystemVersion();
        // The location fields are passed as they stand, and they are empty strings when no fix has
        // succeeded.
        UserParams params = UserParams.login(username, password, deviceId, loginVersion,model,version,city,lon,lat);
        LoginManagerKit.instance().login(params);
        //获取SharedPreferences对象
        SharedPreferences sharedPreferences = getSharedPreferences("Loginphone", Context.MODE_PRIVATE);
        //获取编辑器
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //用putString的方法保存数据
        editor.putString("loginphone", username);
        //提交当前数据
        editor.commit();
    }

    //初始化定位
    private void initLocation() {
        // If the client constructor throws, the exception is printed and swallowed, and
        // locationClient stays null, so startLocation and destroyLocation do nothing.
        try {
            //初始化client
            locationClient = new AMapLocationClient(this);
            //设置定位参数
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //开启定位
    private void startLocation() {
        // Returns early when initLocation failed or destroyLocation already ran.
        if (null == locationClient) {
            return;
        }
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds a single high-accuracy fix that includes address details; the listener needs
        // those details to read a city name.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(3000);//设置定位间隔为3秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // The protocol is set through a static method of the class, not on mOption, so the
        // returned object does not carry it.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The fields are cleared so that a later startLocation returns early instead of using a
        // destroyed client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }
}
