// Stands in for the Tencent IM SDK's V2TIMManager (com.tencent.imsdk.v2; the served SDK is native only):
// login with the user signature the backend issues, profiles, and the way to the other managers.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    /** The listener hears of the forced offline and the expired signature. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        ImClient.sdkListener = listener;
        return true;
    }

    public void unInitSDK() {
        ImClient.sdkListener = null;
        ImClient.run(ImClient::logout);
    }

    /** Logs in on this client; the user's session on another client is forced offline. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImClient.run(() -> {
            try {
                ImClient.login(userID, userSig);
                ImClient.main(() -> {
                    if (callback != null) callback.onSuccess();
                });
            } catch (ImClient.Err e) {
                ImClient.main(() -> {
                    if (callback != null) callback.onError(e.code, e.getMessage());
                });
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        ImClient.run(() -> {
            ImClient.logout();
            ImClient.main(() -> {
                if (callback != null) callback.onSuccess();
            });
        });
    }

    /** The logged-in user's ID, null when logged out. */
    public String getLoginUser() {
        return ImClient.loginUser;
    }

    public int getLoginStatus() {
        return ImClient.session != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** Profiles of the known users among userIDList. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        ImClient.call("users", ImClient.body("userIDs", userIDList), new TypeToken<List<V2TIMUserFullInfo>>() {}.getType(), callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImClient.call("quitGroup", ImClient.body("groupID", groupID), callback);
    }
}
