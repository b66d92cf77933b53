/*
 * Reads app identity and manifest configuration through PackageManager: the label, a short name
 * derived from the package name, the version code and name, and application meta-data entries.
 * Failed package or meta-data lookups are logged with KLog and replaced by a fallback value (1, an
 * empty string, null or the caller's default) instead of being thrown.
 */
package com.dalnoza.kommon.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.core.content.pm.PackageInfoCompat
import com.dalnoza.kommon.extensions.getData
import com.dalnoza.kommon.extensions.TAG
import java.io.Serializable

/**
 * 配置项加载(AndroidManifest.xml崇文件中加载)
 */
object AppConfigUtil {

    @JvmStatic
    val Context.appLabel: CharSequence
        get() = this.packageManager.getApplicationLabel(this.applicationInfo)

    /*
     * 获取app的简短名称(包名的短名称,用于生成各文件夹的名称)
     * @param application
     * @param suffixToBeRemoved 需要去除的后缀
     * @return
     */
    @JvmStatic
    @JvmOverloads
    fun getAppShortName(application: Application, suffixToBeRemoved: String = ""): String {
        val context = application.applicationContext
        val sb = StringBuilder(context.applicationInfo.packageName)
        if (!TextUtils.isEmpty(suffixToBeRemoved)) {
            // The last occurrence of the suffix is cut off together with everything after it, and
            // a match at index 0 is left in place. For example, com.example.app.debug with suffix
            // .debug becomes com.example.app.
            with(sb.lastIndexOf(suffixToBeRemoved)) {
                if ((this > 0) && (this < sb.length)) {
                    sb.delete(this, sb.length)
                }
            }
        }
        // Keeps the text after the last dot, so com.example.app gives app. A name with no dot is
        // returned whole, because lastIndexOf yields -1.
        return sb.substring(sb.toString().lastIndexOf('.') + 1)
    }

    /**
     * 获取APP版本号
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun getAppVersionCode(context: Context): Long {
        val pm = context.packageManager
        return try {
            val pkgInfo = pm.getPackageInfo(context.packageName, 0)
            PackageInfoCompat.getLongVersionCode(pkgInfo)
        } catch (e: Exception) {
            KLog.w(e)
            // Any exception, not only a missing package, falls back to version code 1.
            1L
        }
    }

    /**
     * 获取APP版本名称
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String {
        val packageManager = context.packageManager
        try {
            val info = packageManager.getPackageInfo(context.packageName, 0)
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            KLog.w(e)
            return ""
        }
    }

    /**
     * 辅助方法，获取代码中定义的元数据
     *
     * @param context 上下文对象
     * @param key     元数据的键
     * @return 该键对应的元数据
     */
    inline fun <reified T> getMetaData(context: Context, key: String): T? {
        var result: T?
        val pm = context.packageManager
        try {
            val appinfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // When the manifest declares no meta-data this bundle is null, and the exception from
            // the first getter is caught below, so the result is null.
            val bundle = appinfo.metaData
            val clazz = T::class.java
            // Branches are tested in order, with exact classes before supertypes. String is
            // matched exactly first, so the CharSequence and Serializable checks, which would also
            // accept it, never see it. For primitive types a missing key returns the Bundle
            // default, such as 0 or false, not null.
            result = when {
                clazz == Byte::class.javaPrimitiveType -> bundle.getByte(key)
                clazz == Short::class.javaPrimitiveType -> bundle.getShort(key)
                clazz == Char::class.javaPrimitiveType -> bundle.getChar(key)
                clazz == Int::class.javaPrimitiveType -> bundle.getInt(key)
                clazz == Long::class.javaPrimitiveType -> bundle.getLong(key)
                clazz == Float::class.javaPrimitiveType -> bundle.getFloat(key)
                clazz == Double::class.javaPrimitiveType -> bundle.getDouble(key)
                clazz == Boolean::class.javaPrimitiveType -> bundle.getBoolean(key)
                clazz == String::class.java -> bundle.getString(key)
                clazz == Size::class.java -> bundle.getSize(key)
                clazz == SizeF::class.java -> bundle.getSizeF(key)
                CharSequence::class.java.isAssignableFrom(clazz) -> bundle.getCharSequence(key)
                Parcelable::class.java.isAssignableFrom(clazz) -> bundle.getParcelable<Parcelable>(key)
                Serializable::class.java.isAssignableFrom(clazz) -> bundle.getSerializable(key)
                SparseArray::class.java.isAssignableFrom(clazz) -> bundle.getSparseParcelableArray<Parcelable>(key)
                else -> throw IllegalArgumentException("Unsupported parsing data type : $clazz!!")
            } as T?
        } catch (e: Exception) {
            // The IllegalArgumentException for an unsupported type also ends up here, so callers
            // get null instead of an exception.
            KLog.w(TAG, "[key = $key]", e)
            result = null
        }
        return result
    }

    /**
     * 通用方法，获取AndroidManifest.xml->Application中设置的应用配置信息
     * 所有key的Value支持类型：int bool float string value ref，因此该通用方法的T会根据不同类型执行不同的方法返回不同类型的配置值
     *
     * @param context  上下文对象
     * @param key      元数据的键
     * @param defValue 默认查询不到时的值，同时默认值也会决定返回类型T
     * @return 配置内容
     */
    @JvmStatic
    fun <T> getMetaData(context: Context, key: String, defValue: T): T {
        val pm = context.packageManager
        return try {
            val appinfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = appinfo.metaData
            // Reading is delegated to getData with defValue. Any exception, including a null
            // bundle when there is no meta-data, returns defValue.
            bundle.getData(key, defValue)
        } catch (e: Exception) {
            KLog.w(TAG, "[key = $key]", e)
            defValue
        }
    }
}
