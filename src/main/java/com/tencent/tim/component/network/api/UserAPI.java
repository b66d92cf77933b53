/*
 * Static wrappers around EasyHttp POST requests for login, SMS codes, registration, login and
 * payment passwords, real-name details, device logout, account deactivation and gesture settings.
 * Each method fills an HttpParams map with the server's field names, posts it to a fixed path and
 * hands the parsed reply to the caller's CallBack, so the methods share no state and return
 * nothing. The three login methods read their fields from a UserParams and also attach the type
 * constant and the app's version code from the application context. Every request is built with
 * timeStamp(true); only login and verifyLogin use accessToken(false).
 */
package com.tencent.tim.component.network.api;

import com.dalnoza.kommon.util.AppConfigUtil;
import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.component.network.result.LoginResult;

public class UserAPI {

    /**
     * Sent as the "type" field by login, verifyLogin and verifyFirstLogin.
     */
    private static final int LOGIN_V2 = 2;

    /**
     * Password login: copies the account name, password and device details from userParams, so an
     * object built by UserParams.login supplies every field read here.
     */
    public static void login(UserParams userParams, CallBack<BaseResult<LoginResult>> cb) {

        HttpParams params = new HttpParams();
        params.put("loginname", userParams.getUsername());
        params.put("password", userParams.getPassword());
        params.put("phonecode", userParams.getDeviceID());
        params.put("loginversion", userParams.getLoginVersion());
        params.put("loginsite", userParams.getLoginSite());
        params.put("phonetype", userParams.getPhoneModel());
        params.put("phoneversion", userParams.getPhoneVersion());
        params.put("type", LOGIN_V2);

        // Read on each call from the application context rather than taken from userParams; the
        // long is put into the map as is.
        long versionCode = AppConfigUtil.getAppVersionCode(TXApplication.getAppContext());
        params.put("version", versionCode); //版本号

        // Unlike most calls in this class, built with accessToken(false); the reply type
        // BaseResult<LoginResult> is shared with getUserSig, verifyLogin and verifyFirstLogin.
        EasyHttp.post("/applogin/login")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Sends no body parameters, only the builder flags, and expects the same LoginResult reply
     * type as the login calls.
     */
    public static void getUserSig(CallBack<BaseResult<LoginResult>> cb) {
        EasyHttp.post("/appuser/getUserSig")
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * The telephone number goes out as "loginname" and eImgCode as "textcode"; no UserParams is
     * involved.
     */
    public static void loginSMS(String telephone, String eImgCode, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", telephone);
        params.put("textcode", eImgCode);
        EasyHttp.post("/applogin/sendLoginSMS")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Code login: same fields as login except that "code", the UserParams verify code that
     * UserParams.loginSMS fills from its smsCode, takes the place of "password".
     */
    public static void verifyLogin(UserParams userParams, CallBack<BaseResult<LoginResult>> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", userParams.getUsername());
        params.put("code", userParams.getVerifyCode());
        params.put("phonecode", userParams.getDeviceID());
        params.put("loginversion", userParams.getLoginVersion());
        params.put("loginsite", userParams.getLoginSite());
        params.put("phonetype", userParams.getPhoneModel());
        params.put("phoneversion", userParams.getPhoneVersion());
        params.put("type", LOGIN_V2);

        long versionCode = AppConfigUtil.getAppVersionCode(TXApplication.getAppContext());
        params.put("version", versionCode); //版本号

        // Also accessToken(false), matching login.
        EasyHttp.post("/applogin/loginYzm")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Same field names as loginSMS, posted to a different path with accessToken(true).
     */
    public static void firstLoginSMS(String telephone, String textcode, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", telephone);
        params.put("textcode", textcode);
        EasyHttp.post("/applogin/scsendLoginSMS")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Posts both "code" and "password" with the device fields, type and version, so the UserParams
     * needs both values; UserParams.login leaves the verify code as "" unless setVerifyCode fills
     * it afterwards.
     */
    public static void verifyFirstLogin(UserParams userParams, CallBack<BaseResult<LoginResult>> cb) {
        HttpParams params = new HttpParams();
        params.put("code", userParams.getVerifyCode());
        params.put("loginname", userParams.getUsername());
        params.put("password", userParams.getPassword());
        params.put("phonecode", userParams.getDeviceID());
        params.put("loginversion", userParams.getLoginVersion());
        params.put("phonetype", userParams.getPhoneModel());
        params.put("loginsite", userParams.getLoginSite());
        params.put("phoneversion", userParams.getPhoneVersion());
        params.put("type", LOGIN_V2);

        long versionCode = AppConfigUtil.getAppVersionCode(TXApplication.getAppContext());
        params.put("version", versionCode); //版本号

        // Unlike login and verifyLogin, this path is requested with accessToken(true).
        EasyHttp.post("/applogin/scloginYzm")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Posts an empty HttpParams, so the request carries no fields of its own.
     */
    public static void allopatrySMS(CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        EasyHttp.post("/appjiaoyipass/sendYDYZMSMS")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Nickname and avatar are sent under the server's own keys; UserParams.register also copies
     * the password into newPass, but only "password" is posted here.
     */
    public static void register(UserParams userParams, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("code", userParams.getVerifyCode());
        params.put("loginname", userParams.getUsername());
        params.put("password", userParams.getPassword());
        params.put("nicheng", userParams.getNickname());
        params.put("touxiang", userParams.getAvatar());
        EasyHttp.post("/appregister/register")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Same telephone and "textcode" pair as loginSMS, posted to the registration path.
     */
    public static void registerSMS(String telephone, String eImgCode, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", telephone);
        params.put("textcode", eImgCode);
        EasyHttp.post("/appregister/sendRegisterSMS")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }


    /**
     * Resets the password without the old one: verify code, account name and new password are
     * posted, and getPassword is never read.
     */
    public static void setOrRetrievePassword(UserParams userParams, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("code", userParams.getVerifyCode());
        params.put("loginname", userParams.getUsername());
        params.put("newpass", userParams.getNewPass());
        EasyHttp.post("/appuserpass/zhaoHuiPass")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    public static void modifyPasswordSMS(String telephone, String textcode, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", telephone);
        params.put("textcode", textcode);
        EasyHttp.post("/appuserpass/zhaoHuiSendSMS")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);

    }

    /**
     * Changes the password using the old one: jiumima is posted as "yuanmima" and xinmima as
     * "newpass"; no verify code is sent.
     */
    public static void updateLoginPass(String telephone, String jiumima, String xinmima, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", telephone);
        params.put("newpass", xinmima);
        params.put("yuanmima", jiumima);
        EasyHttp.post("/appuserpass/byYuanZhaoHuiPass")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }


    /**
     * Has no body; passes "jiaoyistate" to setDataName and expects an Integer inside BaseResult.
     */
    public static void getPayPassState(CallBack<BaseResult<Integer>> cb) {
        EasyHttp.post("/appuser/jiaoyistate")
                .accessToken(true)
                .timeStamp(true)
                .setDataName("jiaoyistate")
                .submit(cb);
    }

    /**
     * Sends the UserParams verify code under "tokenpass" rather than "code", the same key
     * verifyPayPass passes to setDataName; setVerifyCode lets a caller place a new value in that
     * field after construction.
     */
    public static void modifyPayPass(UserParams userParams, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", userParams.getUsername());
        params.put("newpass", userParams.getNewPass());
        params.put("tokenpass", userParams.getVerifyCode());
        EasyHttp.post("/appjiaoyipass/updateJiaoYiPass")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    public static void settingPayPassSMS(String telephone, String textcode, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", telephone);
        params.put("textcode", textcode);
        EasyHttp.post("/appjiaoyipass/sheZhiJiaoPassSendSMS")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Posts the account name and SMS code; the "tokenpass" given to setDataName matches the key
     * modifyPayPass and logoutAllDevices post.
     */
    public static void verifyPayPass(UserParams userParams, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("loginname", userParams.getUsername());
        params.put("code", userParams.getVerifyCode());//验证码
        EasyHttp.post("/appjiaoyipass/jiaoYiPassJiaoYan")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("tokenpass")
                .submit(cb);
    }

    /**
     * Empty parameter map; the reply is parsed as BaseResult<UserInfo>.
     */
    public static void requestUserInfo(CallBack<BaseResult<UserInfo>> cb) {
        HttpParams params = new HttpParams();
        EasyHttp.post("/appuser/info")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Posts name, ID number and metaInfos under the server's keys and passes "url" to setDataName
     * for the StringResult reply.
     */
    public static void getAuthURL(String name, String idNumber, String metaInfos, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("xingming", name);
        params.put("shenfenzhenghao", idNumber);
        params.put("MetaInfo", metaInfos);
        EasyHttp.post("/appuser/updateShiMing")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("url")
                .submit(cb);
    }

    /**
     * Reuses the name and ID-number keys of getAuthURL and adds CertifyId.
     */
    public static void updateInfo(String name, String idNumber, String CertifyId, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("xingming", name);
        params.put("shenfenzhenghao", idNumber);
        params.put("CertifyId", CertifyId);
        EasyHttp.post("/appuser/shiminghuidiao")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    public static void logoutDevicesSMS(CallBack<StringResult> cb) {
        EasyHttp.post("/applogin/dcsendYDYZMSMS")
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * vcode goes out as "tokenpass", the same key modifyPayPass uses, and deviceId as "shibiema".
     */
    public static void logoutAllDevices(String vcode, String deviceId, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("tokenpass", vcode);
        params.put("shibiema", deviceId);
        EasyHttp.post("/applogin/dengChuSheBei")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * Uses the builder's single key-value params overload instead of an HttpParams map.
     */
    public static void deactivateAccount(String password, CallBack<StringResult> cb) {
        EasyHttp.post("/appuser/zhuxiaouser")
                .params("password", password)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * The int flag is posted as given; no range check happens here.
     */
    public static void postGestureState(int gesturePassFlag, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("shoushikaiqi", gesturePassFlag);
        EasyHttp.post("/appuser/updateShouShiKaiQi")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

    /**
     * gesture16 and loginPass are sent as given, with no encoding in this method.
     */
    public static void modifyGesture(String gesture16, String loginPass, CallBack<StringResult> cb) {
        HttpParams params = new HttpParams();
        params.put("shoushipass", gesture16);
        params.put("password", loginPass);
        EasyHttp.post("/appuser/updateShouShiPass")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(cb);
    }

}
