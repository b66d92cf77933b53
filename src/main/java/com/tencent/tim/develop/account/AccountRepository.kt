/*
 * Keeps a map from account name to token for debug logins. It is loaded once from preferences as
 * JSON and rewritten in full on every save. A linked map keeps insertion order, so the account
 * list follows the order in which names were first saved.
 */
package com.tencent.tim.develop.account

import com.dalnoza.kommon.tools.PreferenceHelper
import com.dalnoza.kommon.util.JsonUtil
import com.dalnoza.kommon.util.KLog
import com.dalnoza.kommon.util.ParameterizedTypeImpl
import com.tencent.tim.component.network.request.UserParams
import com.tencent.tim.component.network.result.LoginResult
import com.tencent.tim.develop.DebugTools
import com.tencent.tim.develop.KEY_LOGIN_USERS

object AccountRepository {
    private val mTokenMap = linkedMapOf<String, String>()

    /**
     * Runs on first access. If the JSON is malformed, the error is logged and the map stays empty.
     */
    init {
        val json = PreferenceHelper.getPreferences(null).getString(KEY_LOGIN_USERS, "") as String
        if (json.isNotEmpty()) {
            try {
                val type = ParameterizedTypeImpl(HashMap::class.java, String::class.java, String::class.java)
                JsonUtil.gson.fromJson<Map<String, String>>(json, type)?.let {
                    mTokenMap.putAll(it)
                }
            } catch (e: Exception) {
                KLog.w(e)
            }
        }
    }

    fun getAccountList() = mTokenMap.keys.toList()

    @JvmStatic
    fun saveAccountToLocal(params: UserParams?, result: LoginResult) {
        // Nothing is stored without params or outside develop mode. Saving an existing username
        // again overwrites its token but keeps its place in the order.
        if (params == null || !DebugTools.isDevelopMode) return

        mTokenMap[params.username] = result.token

        val json = JsonUtil.toJson(mTokenMap)
        PreferenceHelper.set(KEY_LOGIN_USERS, json)
    }

    @JvmStatic
    fun getUserToken(account: String): String? = mTokenMap[account]

}
