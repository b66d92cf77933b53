/*
 * Maps this app's row in the environment-manager provider to one of three environment constants
 * and writes it back. query reads env_code, base_url and mode for the app's own package name, and
 * insertOrUpdate stores them. Both first check that the provider can be reached and quietly do
 * nothing if not. The enum constants are shared singletons with mutable baseUrl and mode, so a
 * successful query changes them for every holder of that constant.
 */
package com.dalnoza.kommon.env

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.dalnoza.kommon.extensions.appName

enum class Environment(val code: Int, var mode: Int) {
    ENV_RELEASE(ENV_CODE_RELEASE, ENV_MODE_RELEASE),
    ENV_ALPHA(ENV_CODE_ALPHA, ENV_MODE_DEVELOP),
    ENV_BETA(ENV_CODE_BETA, ENV_MODE_DEVELOP);

    var baseUrl = ""

    /**
     * Used only by toString; the enum's own codes are always 0, 1 or 2, so UNMAPPED CODE cannot
     * appear for these constants.
     */
    private val codeStr: String
        get() = when (code) {
            ENV_CODE_RELEASE -> "RELEASE"
            ENV_CODE_ALPHA -> "ALPHA"
            ENV_CODE_BETA -> "BETA"
            else -> "UNMAPPED CODE"
        }

    /**
     * Any mode other than develop prints RELEASE, so a mode of 5 read from the provider shows as
     * RELEASE.
     */
    private val modeStr: String
        get() = when (mode) {
            ENV_MODE_DEVELOP -> "DEVELOP"
            else -> "RELEASE"
        }

    override fun toString(): String {
        return "Environment(code=$codeStr, mode=$modeStr, baseUrl='$baseUrl')"
    }

    companion object {
        @JvmStatic
        fun valueOf(code: Int, defValue: Environment = ENV_RELEASE): Environment {
            return when (code) {
                ENV_CODE_RELEASE -> ENV_RELEASE
                ENV_CODE_ALPHA -> ENV_ALPHA
                ENV_CODE_BETA -> ENV_BETA
                else -> defValue
            }
        }

        /**
         * 检查环境管理应用的ContentProvider是否可用
         */
        private fun acquire(context: Context): Boolean {
            // The client is released at once because only whether it is null matters, and a null
            // client makes query and insertOrUpdate skip all provider work.
            val client = context.contentResolver.acquireContentProviderClient(AppColumn.CONTENT_URI)
            client?.release()
            return client != null
        }

        @JvmStatic
        fun query(context: Context, defValue: Environment = ENV_RELEASE): Environment {
            if (!acquire(context)) {
                return defValue
            }

            var cursor: Cursor? = null
            try {
                // The package name is bound as a selection argument, so only this app's row
                // matches, and only the first row is read.
                cursor = context.contentResolver.query(
                    AppColumn.CONTENT_URI,
                    AppColumn.COLUMNS,
                    "${AppColumn.COLUMN_PACKAGE_NAME}=?",
                    arrayOf<String>(context.packageName),
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val codeIndex = cursor.getColumnIndexOrThrow(AppColumn.COLUMN_ENV_CODE)
                    val code = cursor.getInt(codeIndex)
                    // For an unknown env_code this returns defValue itself, and the next lines
                    // overwrite defValue's baseUrl and mode with the row's values.
                    val env = valueOf(code, defValue)

                    val baseUrlIndex = cursor.getColumnIndexOrThrow(AppColumn.COLUMN_BASE_URL)
                    env.baseUrl = cursor.getString(baseUrlIndex)

                    val modeIndex = cursor.getColumnIndexOrThrow(AppColumn.COLUMN_MODE)
                    env.mode = cursor.getInt(modeIndex)
                    return env
                }
            } catch (e: Exception) {
                // Any failure, including a missing column from getColumnIndexOrThrow, is printed
                // and falls through to defValue; the finally closes the cursor on every path, the
                // early return included.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return defValue
        }

        @JvmStatic
        fun insertOrUpdate(context: Context, env: Environment) {
            if (!acquire(context)) {
                return
            }

            val packageName = context.packageName
            val values = ContentValues().apply {
                put(AppColumn.COLUMN_PACKAGE_NAME, packageName)
                put(AppColumn.COLUMN_NAME, context.appName)
                put(AppColumn.COLUMN_BASE_URL, env.baseUrl)
                put(AppColumn.COLUMN_ENV_CODE, env.code)
                put(AppColumn.COLUMN_MODE, env.mode)
            }

            var cursor: Cursor? = null
            val resolver = context.contentResolver
            try {
                cursor = resolver.query(
                    AppColumn.CONTENT_URI,
                    AppColumn.COLUMNS,
                    "${AppColumn.COLUMN_PACKAGE_NAME}=?",
                    arrayOf<String>(context.packageName),
                    null
                )
                // The existence check picks update or insert, so each package keeps one row; the
                // query and the write are separate calls, not one transaction.
                if (cursor?.moveToFirst() == true) {
                    resolver.update(
                        AppColumn.CONTENT_URI,
                        values,
                        "${AppColumn.COLUMN_PACKAGE_NAME}=?",
                        arrayOf<String>(packageName)
                    )
                } else {
                    resolver.insert(AppColumn.CONTENT_URI, values)
                }
            } catch (e: Exception) {
                // Failures are only printed, so the caller gets no sign of whether the write
                // happened.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
    }

}
