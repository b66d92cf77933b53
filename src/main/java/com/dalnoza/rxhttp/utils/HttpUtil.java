/*
 * Builds a URL by concatenating a base URL and a path and appending each map entry as a query
 * parameter.
 */
package com.dalnoza.rxhttp.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL 拼接。
 */
public class HttpUtil {

    /** baseUrl + path + "?k=v&..."，值按 UTF-8 编码；null 值作空串 */
    public static String createUrlFromParams(String baseUrl, String path, Map<String, String> params) {
        StringBuilder url = new StringBuilder(baseUrl).append(path);
        // The separator starts as '?' and becomes '&' after the first entry. An empty map
        // therefore yields baseUrl + path with no query, and baseUrl and path are joined as given,
        // with no slash added.
        String separator = "?";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // Only values are encoded and keys go in raw. URLEncoder turns a space into '+',
                // so {"q": "a b"} appends "?q=a+b".
                String value = entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "";
                url.append(separator).append(entry.getKey()).append('=').append(value);
            } catch (UnsupportedEncodingException e) {
                // The Java platform must support UTF-8, so this branch is not reached.
                throw new IllegalStateException(e);
            }
            separator = "&";
        }
        return url.toString();
    }
}
