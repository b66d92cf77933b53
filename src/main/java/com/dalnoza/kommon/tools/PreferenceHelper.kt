package com.dalnoza.kommon.tools

import android.content.Context
import android.content.SharedPreferences
import com.dalnoza.kommon.app.Kommon

/**
 * SP 存取辅助工具类
 */
object PreferenceHelper {

    /** 存储管理实例  */
    private val preferences: SharedPreferences = Kommon.context()
        .getSharedPreferences(Kommon.appNamePrefix + "kommon", Context.MODE_PRIVATE)

    /**
     * 检查指定的数据键是否存在
     *
     * @param key  键值
     * @param name 存储名，null 为默认存储名
     * @return true 代表已存在该键
     */
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun contains(key: String, name: String? = null): Boolean = getPreferences(name).contains(key)

    /**
     * 获取指定的数据文件
     */
    fun getPreferences(name: String? = null): SharedPreferences {
        // Null, empty and blank names all map to the default file, named from the app prefix plus
        // "kommon".
        if (name.isNullOrBlank()) return preferences
        return Kommon.context().getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * 获取指定键的数据，不存在时返回该类型的默认值
     *
     * @param key  键值
     * @param name 存储名，null 为默认存储名
     * @return 存储的数据
     */
    @JvmSynthetic
    inline fun <reified T> get(key: String, name: String? = null): T {
        val sp = getPreferences(name)
        return when (T::class.java) {
            Int::class.javaObjectType -> sp.getInt(key, 0) as T
            Long::class.javaObjectType -> sp.getLong(key, 0) as T
            Float::class.javaObjectType -> sp.getFloat(key, 0F) as T
            Boolean::class.javaObjectType -> sp.getBoolean(key, false) as T
            // A missing key returns 0, false or "", so absence can't be told apart from a stored
            // default. Use contains for that.
            String::class.java -> sp.getString(key, "") as T
            else -> throw IllegalArgumentException("Unsupported preference data type!!")
        }
    }

    /**
     * 获取指定键的数据
     *
     * @param key      键值
     * @param defValue 默认值
     * @param name     存储名，null 为默认存储名
     * @return 存储的数据，不存在时返回默认值
     */
    @JvmStatic
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defValue: T, name: String? = null): T {
        val sp = getPreferences(name)
        // The stored type is chosen by the runtime type of defValue; a null default reads a String
        // (null when absent), and any other type throws. Reading a key stored under a different type makes SharedPreferences throw a
        // ClassCastException.
        return when (defValue) {
            is Int -> sp.getInt(key, defValue) as T
            is Long -> sp.getLong(key, defValue) as T
            is Float -> sp.getFloat(key, defValue) as T
            is Boolean -> sp.getBoolean(key, defValue) as T
            is String, null -> sp.getString(key, defValue as String?) as T
            else -> throw IllegalArgumentException("Unsupported preference data type!!")
        }
    }

    /**
     * 设置键值对数据信息到应用程序存储中
     *
     * @param key   键
     * @param value 值
     */
    @JvmStatic
    @JvmOverloads
    fun <T> set(key: String, value: T, name: String? = null) {
        val sp = getPreferences(name)
        // Writes use apply, so they reach disk asynchronously. A null value throws instead of
        // removing the key.
        when (value) {
            is Int -> sp.edit().putInt(key, value).apply()
            is Long -> sp.edit().putLong(key, value).apply()
            is Float -> sp.edit().putFloat(key, value).apply()
            is Boolean -> sp.edit().putBoolean(key, value).apply()
            is String -> sp.edit().putString(key, value).apply()
            else -> throw IllegalArgumentException("Unsupported preference data type!!")
        }
    }

    /**
     * 删除指定键的数据
     */
    @JvmStatic
    @JvmOverloads
    fun remove(key: String, name: String? = null) {
        // Skips opening an editor when the key is absent.
        if (!getPreferences(name).contains(key)) return
        getPreferences(name).edit().remove(key).apply()
    }

}
