/*
 * Preference key under which saved debug login accounts and tokens are stored.
 */
package com.tencent.tim.develop

const val KEY_LOGIN_USERS = "key_login_users"
