/*
 * Guesses the phone vendor's system from two sources: system properties read through one lazily
 * created SystemProperty, and a lower-case brand, manufacturer and model string built from Build.
 * The MIUI, Huawei, OPPO and VIVO checks look for their vendor property keys first and fall back
 * to a case-insensitive search of that string. The Honor, Meizu and Samsung checks use only the
 * string, with Meizu also looking at Build.DISPLAY. The checks do not exclude one another, so more
 * than one can return true for the same device.
 */
package com.dalnoza.kommon.util

import android.os.Build
import java.util.Properties

/**
 * 设备相关工具
 */
object DeviceUtil {

    private const val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    private const val KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage"
    private const val KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level"
    private const val KEY_EMUI_VERSION = "ro.build.version.emui"
    private const val KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion"
    private const val KEY_VIVO_VERSION = "ro.vivo.os.version"
    private const val KEY_OPPO_VERSION = "ro.build.version.opporom"

    /**Honor型号集合*/
    private val honorModels: Array<String> = arrayOf("hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hw7D", "hwChe2")

    /**
     * Created on the first check that reads properties and reused after that; isHonor, isMeizu and
     * isSamsung never touch it.
     */
    private val instance: SystemProperty by lazy { SystemProperty() }

    /**描述设备的信息*/
    @JvmStatic
    val deviceInfo: String
    get() {
        val manufacturer = Build.MANUFACTURER.lowercase()
        val model = Build.MODEL.lowercase()
        val brand = Build.BRAND.lowercase()
        var pretty = "unknown"
        // If manufacturer or model is empty the result stays "unknown", which contains none of the
        // vendor names searched for below.
        if (manufacturer.isNotEmpty() && model.isNotEmpty()) {
            // The manufacturer is left out when the model already starts with it; otherwise brand
            // "honor", manufacturer "huawei" and model "pct-al10" give "honor huawei pct-al10".
            pretty = if (model.startsWith(manufacturer)) {
                "$brand $model"
            } else {
                "$brand $manufacturer $model"
            }
        }
        return pretty
    }

    /**判断当前手机是否是MIUI操作系统*/
    @JvmStatic
    fun isMIUI(): Boolean {
        val prop: Properties = instance.properties
        // Any one of the three MIUI keys is enough; the name search runs only when all three are
        // absent.
        if (prop.getProperty(KEY_MIUI_VERSION_CODE) != null
            || prop.getProperty(KEY_MIUI_VERSION_NAME) != null
            || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE) != null) {
            return true
        }
        return deviceInfo.contains("xiaomi", true)
    }

    /**判断当前手机是否是华为操作系统*/
    @JvmStatic
    fun isHuawei(): Boolean {
        val prop: Properties = instance.properties
        if (prop.getProperty(KEY_EMUI_API_LEVEL) != null
            || prop.getProperty(KEY_EMUI_VERSION) != null
            || prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION) != null) {
            return true
        }
        return deviceInfo.contains("huawei", true)
    }

    /**判断当前手机是否是荣耀操作系统*/
    @JvmStatic
    fun isHonor(): Boolean {
        // deviceInfo is lower case and is rebuilt on every pass; the ignore-case match lets
        // mixed-case entries such as "hwH60" still hit.
        for (item: String in honorModels) {
            if (deviceInfo.contains(item, true)) {
                return true
            }
        }
        return false
    }

    /**判断当前手机是否是欧普操作系统*/
    @JvmStatic
    fun isOppo(): Boolean {
        return if (instance.properties.getProperty(KEY_OPPO_VERSION) != null) {
            true
        } else deviceInfo.contains("oppo", true)
    }

    /**判断当前手机是否是VIVO操作系统*/
    @JvmStatic
    fun isVivo(): Boolean {
        if (instance.properties.getProperty(KEY_VIVO_VERSION) != null) {
            return true
        }
        return deviceInfo.contains("vivo", true)
    }

    /**判断当前手机是否是魅族操作系统*/
    @JvmStatic
    fun isMeizu(): Boolean {
        // The Build.DISPLAY test is case-sensitive, unlike the name search.
        return deviceInfo.contains("meizu", true) || Build.DISPLAY.startsWith("Flyme")
    }

    /**判断当前手机是否是三星操作系统*/
    @JvmStatic
    fun isSamsung(): Boolean {
        return deviceInfo.contains("samsung", true)
    }

}
