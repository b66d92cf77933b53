/*
 * Holds the environment-manager provider's app_info table URI and its column keys; COLUMNS is the
 * projection both Environment queries pass, so its order is the order of cursor columns.
 */
package com.dalnoza.kommon.env

import android.net.Uri

object AppColumn {
    private const val CONTENT_AUTHORYTY_SLASH = "content://com.dalnoza.appmanager/"
    @JvmField
    val CONTENT_URI: Uri = Uri.parse(CONTENT_AUTHORYTY_SLASH + "app_info")

    private const val COLUMN_ID = "_id"
    const val COLUMN_PACKAGE_NAME = "package_name"
    const val COLUMN_NAME = "app_name"
    const val COLUMN_BASE_URL = "base_url"
    const val COLUMN_ENV_CODE = "env_code"
    const val COLUMN_MODE = "mode"

    @JvmField
    val COLUMNS = arrayOf<String>(
        COLUMN_ID,
        COLUMN_PACKAGE_NAME,
        COLUMN_NAME,
        COLUMN_BASE_URL,
        COLUMN_ENV_CODE,
        COLUMN_MODE
    )
}
