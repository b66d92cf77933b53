package com.evberen.hotwheat.ui.modules.chat

import backend.Accounts
import backend.Logins
import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.utils.DeviceUtils
import com.evberen.hotwheat.components.base.BaseApplication
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.network.api.UserAPI
import com.tencent.tim.component.network.request.UserParams
import com.tencent.tim.component.network.result.LoginResult
import com.tencent.tim.modules.message.MessageInfo
import com.tencent.tim.modules.message.MessageInfoUtil

/**
 * Test set-up of the money jobs: users with the pay password 123456 and a balance, each logged in once through the
 * app's login call on this device (so the device is one they use), and the chat messages they see.
 */
class MoneyUsers(val t: TestServer) {

    fun add(phone: String, money: Double): TestServer.Account {
        Logins.payer(phone, "123456", money)
        val params = UserParams(phone, "pass123", null, null, DeviceUtils.getDeviceId(BaseApplication.getAppContext()), "", "", "", "", "", "")
        val login = t.call<BaseResult<LoginResult>> { UserAPI.login(params, it) }
        check(login.isSuccess) { login.msg }
        return TestServer.Account(Accounts.user(phone, "pass123"), login.data.token, login.data.userSig)
    }

    /** The app's requests go out with this user's token. */
    fun act(a: TestServer.Account) = AccountManager.instance().setUserToken(a.token)

    /** The custom messages of a one-to-one chat or a group as this user's IM client gets them. */
    fun chat(a: TestServer.Account, id: String, group: Boolean): List<MessageInfo> {
        t.act(a)
        val list = t.im<List<V2TIMMessage>> {
            val manager = V2TIMManager.getMessageManager()
            if (group) manager.getGroupHistoryMessageList(id, 50, null, it) else manager.getC2CHistoryMessageList(id, 50, null, it)
        }
        return list.map { MessageInfoUtil.createMessageInfo(it) }.filter { it.customMessage != null }.reversed()
    }
}
