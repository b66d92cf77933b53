/*
 * Value holder for account requests that UserAPI reads through getters to build its form fields.
 * Each static factory fills the subset one flow needs and passes "" or leaves null for the rest,
 * so a getter may return "" or null depending on how the object was made. setVerifyCode is the
 * only setter, letting a code be supplied after construction.
 */
package com.tencent.tim.component.network.request;

public class UserParams {

    private String mUsername;
    private String mPassword;
    private String mNewPass;
    private String mVerifyCode;
    private String mNickname;

    private String mAvatar;
    private String mSignature;

    private String mDeviceID;
    private String mLoginVersion;
    private String mPhoneModel;
    private String mPhoneVersion;

    private String mLoginSite;
    private String mLongitude;
    private String mLatitude;

    /**
     * Full constructor used by the login factories; nickname, avatar and signature stay null.
     */
    public UserParams(String username, String password, String newPass, String smsCode, String deviceID, String loginVersion, String phoneModel, String phoneVersion, String loginSite, String longitude, String latitude) {
        this.mUsername = username;
        this.mPassword = password;
        this.mNewPass = newPass;
        this.mVerifyCode = smsCode;

        this.mDeviceID = deviceID;
        this.mLoginVersion = loginVersion;
        this.mPhoneModel = phoneModel;
        this.mPhoneVersion = phoneVersion;

        this.mLoginSite = loginSite;
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    /**
     * Private and reached only through modifyPwd, so device, login-site and location fields stay
     * null.
     */
    private UserParams(String username, String password, String newPass, String smsCode) {
        this.mUsername = username;
        this.mPassword = password;
        this.mNewPass = newPass;
        this.mVerifyCode = smsCode;
    }

    /**
     * Used by register; device, login-site and location fields stay null.
     */
    public UserParams(String username, String password, String newPass, String verifyCode, String nickname, String avatar) {
        this.mUsername = username;
        this.mPassword = password;
        this.mNewPass = newPass;
        this.mVerifyCode = verifyCode;

        this.mNickname = nickname;
        this.mAvatar = avatar;
    }

    public static UserParams login(String username, String password, String deviceID, String loginVersion, String phoneModel, String phoneVersion, String loginsite, String longitude, String latitude) {
        // Password login: newPass and verify code are "", so verifyFirstLogin given this object
        // posts an empty "code" unless setVerifyCode runs first.
        return new UserParams(username, password, "", "", deviceID, loginVersion, phoneModel, phoneVersion, loginsite, longitude, latitude);
    }

    public static UserParams loginSMS(String username, String smsCode, String deviceID, String loginVersion, String phoneModel, String phoneVersion, String mLoginSite, String mLongitude, String mLatitude) {
        // Code login: password is "" and smsCode becomes the verify code that verifyLogin posts as
        // "code".
        return new UserParams(username, "", "", smsCode, deviceID, loginVersion, phoneModel, phoneVersion, mLoginSite, mLongitude, mLatitude);
    }

    public static UserParams register(String username, String password, String verifyCode, String nickname, String avatar) {
        // password fills both the password and newPass slots, e.g. register("a", "p", "c", "n",
        // "v") makes getPassword() and getNewPass() both return "p".
        return new UserParams(username, password, password, verifyCode, nickname, avatar);
    }

    public static UserParams modifyPwd(String username, String password, String newPass, String verifyCode) {
        // Keeps the old and new passwords apart; setOrRetrievePassword reads only getNewPass.
        return new UserParams(username, password, newPass, verifyCode);
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getNewPass() {
        return mNewPass;
    }

    public String getVerifyCode() {
        return mVerifyCode;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public String getLoginVersion() {
        return mLoginVersion;
    }

    public String getPhoneModel() {
        return mPhoneModel;
    }

    public String getPhoneVersion() {
        return mPhoneVersion;
    }

    public String getLoginSite() {
        return mLoginSite;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getSignature() {
        return mSignature;
    }

    /**
     * Lets the same object carry a code obtained after it was built.
     */
    public void setVerifyCode(String verifyCode) {
        mVerifyCode = verifyCode;
    }
}
