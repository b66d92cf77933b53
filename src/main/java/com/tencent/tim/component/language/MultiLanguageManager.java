/*
 * Chooses and applies the app's display locale, separately from the system locale. The app locale
 * comes from preferences (language and country, defaulting to zh and CN) and is mapped by
 * getLocale. updateConfiguration rebuilds the Context only when the app locale differs from the
 * system one. changeAppLanguage applies a locale to the process default and to Resources, and can
 * also save it. changeServerLanguage sends the language to the server as a numeric code.
 */
package com.tencent.tim.component.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.component.network.api.ConfigAPI;

import java.util.Locale;
import java.util.Objects;

public class MultiLanguageManager {

    private MultiLanguageManager() { }

    private static class InstanceHolder {
        private static MultiLanguageManager sInstance = new MultiLanguageManager();
    }

    public static MultiLanguageManager instance() {
        return InstanceHolder.sInstance;
    }

    private static final String TAG = "MultiLanguageManager";

    /**
     * Example: preferences hold zh and CN while the system is en_US. getAppLocale gives zh_CN, the
     * two differ, so a new context for zh_CN is returned without saving anything. When they match,
     * the given context comes back unchanged.
     */
    public static Context updateConfiguration(Context context) {
        Locale systemLocale = getSystemLocale(context);
        Locale appLocale = getAppLocale(context);
        Log.i(TAG, "updateConfiguration, systemLocale: " + systemLocale + ", appLocale: " + appLocale);
        if (Objects.equals(systemLocale, appLocale)) {
            return context;
        } else {
            return changeAppLanguage(context, appLocale, false);
        }
    }

    public static Locale getAppLocale(Context context) {
        Locale systemLocale = getSystemLocale(context);
        String language = PreferenceHelper.get(Language.KEY_LANGUAGE, Language.LANG_CHINESE);
        String country = PreferenceHelper.get(Language.KEY_COUNTRY, Language.COUNTRY_CN);
        // With nothing stored, the defaults give zh_CN rather than the system locale. Only a
        // stored empty language falls back to the system locale.
        return TextUtils.isEmpty(language) ? systemLocale : getLocale(language, country);
    }

    /**
     * Only the language part counts: zh_CN and zh_TW both give 1, any en locale gives 2, and
     * anything else gives -1.
     */
    public static int getLanguageCode(Locale locale) {
        switch (locale.getLanguage()) {
            case Language.LANG_CHINESE:
                return 1;
            case Language.LANG_ENGLISH:
                return 2;
            default:
                return -1;
        }
    }

    public static void changeServerLanguage(Locale locale, CallBack<StringResult> callBack) {
        int code = getLanguageCode(locale);
        // An unsupported locale sends no request, so callBack is never invoked in that case.
        if (code < 0) {
            return;
        }
        ConfigAPI.updateLanguage(code, callBack);
    }

    public static Context changeAppLanguage(Context context, Locale locale, boolean persistence) {
        Resources resources = context.getResources();
        // Works on a copy, so the configuration held by resources stays unchanged until
        // updateConfiguration below.
        Configuration configuration = new Configuration(resources.getConfiguration());
        Log.w(TAG, "changeAppLanguage, LanguageTag : " + locale.toLanguageTag());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
        } else {
            Locale.setDefault(locale);
            configuration.setLocale(locale);
        }
        // The returned context carries the new locale. updateConfiguration also changes the passed
        // context's resources, so lookups through them use it too.
        Context updateContext = context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // updateConfiguration passes false, so applying the stored locale does not write the
        // preferences again.
        if (persistence) {
            saveLanguageSetting(locale);
        }
        return updateContext;
    }

    private static void saveLanguageSetting(Locale locale) {
        PreferenceHelper.set(Language.KEY_LANGUAGE, locale.getLanguage());
        PreferenceHelper.set(Language.KEY_COUNTRY, locale.getCountry());
    }

    /**
     * zh maps to CHINESE_S only with country CN, and to CHINESE_T for any other country, e.g. zh
     * and HK. en always maps to plain ENGLISH and drops the country. Other languages keep both
     * parts.
     */
    private static Locale getLocale(String language, String country) {
        switch (language) {
            case Language.LANG_CHINESE:
                return Language.COUNTRY_CN.equals(country) ?
                        Language.CHINESE_S : Language.CHINESE_T;
            case Language.LANG_ENGLISH:
                return Language.ENGLISH;
            default:
                return new Locale(language, country);
        }
    }

    /**
     * On N and later only the first, highest-priority locale of the list is returned, matching the
     * Context overload.
     */
    public static Locale getSystemLocale(Configuration newConfig) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? newConfig.getLocales().get(0)
                : newConfig.locale;
    }

    /**
     * 获取本地系统语言
     */
    public static Locale getSystemLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0)
                : configuration.locale;
    }
}
