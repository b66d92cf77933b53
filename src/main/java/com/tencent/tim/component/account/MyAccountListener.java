/*
 * Reacts to losing the IM session: a forced offline or an expired userSig toasts a matching
 * message and marks LoginManagerKit as needing a new login.
 */
package com.tencent.tim.component.account;

import com.tencent.tim.R;
import com.tencent.tim.base.IMEventListener;
import com.tencent.tim.utils.ToastUtil;

public class MyAccountListener extends IMEventListener {
    @Override
    public void onForceOffline() {
        ToastUtil.toastLongMessage(R.string.msg_force_offline);
        LoginManagerKit.instance().setNeedLogin(true);
    }

    /**
     * 用户 userSig 过期
     */
    @Override
    public void onUserSigExpired() {
        ToastUtil.toastLongMessage(R.string.msg_usersig_expired);
        LoginManagerKit.instance().setNeedLogin(true);
    }
}
