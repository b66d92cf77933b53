/*
 * Turns permission strings into readable group titles. Each enum constant pairs a title resource
 * with the permissions it covers, and a lazily built lookup reverses that into permission to title
 * for transformText to read.
 */
package com.dalnoza.kommon.permission

import android.Manifest
import android.content.Context
import androidx.annotation.StringRes
import com.dalnoza.kommon.R

enum class PermissionGroup(@StringRes val titleRes: Int, vararg val permissions: String) {

    CAMERA(
        R.string.permission_group_camera,
        Manifest.permission.CAMERA),

    ;

    companion object {
        private val titles by lazy {
            mapToTitle()
        }

        private fun mapToTitle(): LinkedHashMap<String, Int> {
            val map = linkedMapOf<String, Int>()
            // If one permission is listed under two constants, the later constant's title
            // overwrites the earlier one.
            values().forEach {
                it.permissions.forEach { permission ->
                    map[permission] = it.titleRes
                }
            }
            return map
        }

        @JvmStatic
        fun transformText(context: Context, vararg permissions: String): List<String> {
            val textList = arrayListOf<String>()

            permissions.forEach {
                titles[it]?.let { title ->
                    val message = context.getString(title)
                    // Blank titles are dropped and repeated titles are kept once, in first-seen
                    // order. Permissions with no entry in the map are skipped.
                    if (message.isNotEmpty() && !textList.contains(message)) {
                        textList.add(message)
                    }
                }
            }

            return textList
        }
    }
}
