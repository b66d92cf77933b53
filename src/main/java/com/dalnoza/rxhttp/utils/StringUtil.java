/*
 * String checks and conversions for response text: bracket tests for JSON object or array shape,
 * parsing into a primitive or wrapper type, and a case-insensitive substring search.
 */
package com.dalnoza.rxhttp.utils;

import java.lang.reflect.Type;

/**
 * 字符串判断与转换。
 */
public class StringUtil {

    /** 只看首尾的括号 */
    public static boolean isJSONObject(String value) {
        // Surrounding whitespace makes this false, and nothing is parsed, so "{x}" passes.
        return value != null && value.startsWith("{") && value.endsWith("}");
    }

    public static boolean isJSONArray(String value) {
        return value != null && value.startsWith("[") && value.endsWith("]");
    }

    /** 转为 type 指定的基本类型（或其包装类型）的值 */
    public static Object convertToPrimitive(String value, Type type) {
        // A null value throws NullPointerException here. Numeric parses of the trimmed value throw
        // NumberFormatException on bad input, so " 42 " gives 42 but "4x" throws.
        String v = value.trim();
        if (type == int.class || type == Integer.class) return Integer.valueOf(v);
        if (type == long.class || type == Long.class) return Long.valueOf(v);
        if (type == short.class || type == Short.class) return Short.valueOf(v);
        if (type == byte.class || type == Byte.class) return Byte.valueOf(v);
        if (type == double.class || type == Double.class) return Double.valueOf(v);
        if (type == float.class || type == Float.class) return Float.valueOf(v);
        // Boolean.valueOf never throws: anything other than "true", ignoring case, gives false.
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(v);
        // An empty string gives null; otherwise only the first character is kept, so "ab" becomes
        // 'a'.
        if (type == char.class || type == Character.class) return v.isEmpty() ? null : v.charAt(0);
        // Types that are not primitive or wrapper types get the original, untrimmed string back.
        return value;
    }

    /** 忽略大小写的包含判断；任一为 null 时为 false */
    public static boolean containsIgnoreCase(CharSequence str, CharSequence search) {
        if (str == null || search == null) {
            return false;
        }
        String s = str.toString();
        String t = search.toString();
        // Tries each start offset where search still fits. An empty search matches at offset 0,
        // and a search longer than str skips the loop. For "Hello" and "LL", offset 2 matches.
        for (int i = 0; i <= s.length() - t.length(); i++) {
            if (s.regionMatches(true, i, t, 0, t.length())) {
                return true;
            }
        }
        return false;
    }
}
