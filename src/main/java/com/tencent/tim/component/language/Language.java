/*
 * Locale constants and preference keys for MultiLanguageManager. KEY_LANGUAGE and KEY_COUNTRY
 * store the chosen locale's parts, and getLocale maps the LANG_ and COUNTRY_ codes to CHINESE_S,
 * CHINESE_T or ENGLISH.
 */
package com.tencent.tim.component.language;

import java.util.Locale;

public class Language {

    public static final Locale CHINESE_S = Locale.SIMPLIFIED_CHINESE;
    public static final Locale CHINESE_T = Locale.TRADITIONAL_CHINESE;
    public static final Locale ENGLISH = Locale.ENGLISH;
    public static final Locale CUSTOM = new Locale("语种缩写", "国家或地区");

    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    public static final String KEY_COUNTRY = "KEY_COUNTRY";

    public static final String LANG_CHINESE = "zh";
    public static final String LANG_ENGLISH = "en";
    /**
     * Equals the language part of CUSTOM.
     */
    public static final String LANG_CUSTOM = "语种缩写";

    public static final String COUNTRY_CN = "CN";

}
