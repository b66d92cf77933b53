// Stands in for the TRTC calling module's UserModel (com.tencent.liteav.login, in no artifact): a call party's profile.
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
}
