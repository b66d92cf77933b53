package com.dalnoza.kommon.env

const val ACTION_ENV_CHANGED = "com.dalnoza.appmanager.env_changed"
/** Held only by the env-manager app (signature level), so only it can send ACTION_ENV_CHANGED. */
const val PERMISSION_ENV_CHANGED = "com.dalnoza.appmanager.permission.ENV_CHANGED"
const val EXTRA_PACKAGE_NAME = "extra_package_name"
const val EXTRA_BASE_URL = "extra_base_url"
const val EXTRA_ENV_CODE = "extra_env_code"
const val EXTRA_MODE = "extra_mode"

/**
 * Values of the env_code column; unknown codes map to a caller default.
 */
const val ENV_CODE_RELEASE = 0
const val ENV_CODE_ALPHA = 1
const val ENV_CODE_BETA = 2

const val ENV_MODE_RELEASE = 0
const val ENV_MODE_DEVELOP = 1
