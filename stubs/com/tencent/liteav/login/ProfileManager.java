// Stands in for the TRTC calling module's ProfileManager (com.tencent.liteav.login, in no artifact): reads call
// parties' profiles from the IM SDK.
package com.tencent.liteav.login;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String desc);
    }

    public interface GetUserInfoBatchCallback {
        void onSuccess(List<UserModel> models);

        void onFailed(int code, String desc);
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        getUserInfoBatch(Collections.singletonList(userId), new GetUserInfoBatchCallback() {
            @Override
            public void onSuccess(List<UserModel> models) {
                if (models.isEmpty()) {
                    callback.onFailed(-1, "no user " + userId);
                } else {
                    callback.onSuccess(models.get(0));
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                callback.onFailed(code, desc);
            }
        });
    }

    public void getUserInfoBatch(List<String> userIds, GetUserInfoBatchCallback callback) {
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                List<UserModel> models = new ArrayList<>();
                for (V2TIMUserFullInfo info : infos) {
                    UserModel model = new UserModel();
                    model.userId = info.getUserID();
                    model.userName = TextUtils.isEmpty(info.getNickName()) ? info.getUserID() : info.getNickName();
                    model.userAvatar = info.getFaceUrl();
                    models.add(model);
                }
                callback.onSuccess(models);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onFailed(code, desc);
            }
        });
    }
}
