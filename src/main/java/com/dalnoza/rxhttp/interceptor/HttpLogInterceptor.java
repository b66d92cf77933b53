/*
 * Logs each request line, any form fields, and the response code and body. Logging is skipped
 * entirely when HttpLog is disabled.
 */
package com.dalnoza.rxhttp.interceptor;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.utils.HttpLog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求与应答日志；应答体在解密之后记录，路径在拦截列表中的不记录应答体。
 */
public class HttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!HttpLog.isEnabled()) {
            // When logging is disabled, nothing is built or peeked.
            return chain.proceed(request);
        }
        StringBuilder params = new StringBuilder();
        // Only form bodies list their fields; multipart and other bodies log just the method and
        // URL.
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.append(' ').append(form.name(i)).append('=').append(form.value(i));
            }
        }
        HttpLog.d("--> " + request.method() + " " + request.url() + params);
        Response response = chain.proceed(request);
        String path = request.url().encodedPath();
        // peekBody copies up to 1 MiB without consuming the response, so the caller can still read
        // it in full; a longer body is cut off in the log.
        String body = EasyHttp.getInstance().isBlocked(path) ? "(body not logged)" : response.peekBody(1024 * 1024).string();
        HttpLog.d("<-- " + response.code() + " " + request.url() + " " + body);
        return response;
    }
}
