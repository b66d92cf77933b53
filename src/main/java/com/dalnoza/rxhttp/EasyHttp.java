/*
 * Holds process-wide HTTP settings that PostRequest and DownloadRequest read when they are
 * submitted. A single lazily created instance owns a shared OkHttpClient builder, a cached client,
 * the common headers and params, the retry settings and the log blocking list. The base URL and
 * the response-encryption flag are static volatile fields, so any thread sees a change at its next
 * request. init must run before requests, because getContext is handed to every subscriber.
 */
package com.dalnoza.rxhttp;

import android.app.Application;
import android.content.Context;

import com.dalnoza.rxhttp.cache.RxCache;
import com.dalnoza.rxhttp.cache.converter.IDiskConverter;
import com.dalnoza.rxhttp.func.RetryExceptionFunc;
import com.dalnoza.rxhttp.interceptor.EncryptionInterceptor;
import com.dalnoza.rxhttp.interceptor.HttpLogInterceptor;
import com.dalnoza.rxhttp.model.HttpHeaders;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.request.DownloadRequest;
import com.dalnoza.rxhttp.request.PostRequest;
import com.dalnoza.rxhttp.utils.HttpLog;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：全局设置（超时、重试、公共头和参数、加密）与 post / downLoad 请求。
 */
public final class EasyHttp {
    // 应答的 data 字段是否经 3DES 加密，由 EncryptionInterceptor 读取
    public static volatile boolean sIsResponseEncrypted;

    /**
     * Null until init is called; every request passes it on to its subscriber as the context.
     */
    private static Application sContext;
    private static volatile String sBaseUrl;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EasyHttp sInstance;

    /**
     * Log runs before encryption, so its proceed call returns the response that
     * EncryptionInterceptor has already handled. The timeout setters change this one builder.
     */
    private final OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder()
            .addInterceptor(new HttpLogInterceptor())
            .addInterceptor(new EncryptionInterceptor());
    /**
     * Null means the next getOkHttpClient builds a client from the builder. Reads and writes
     * happen only inside methods synchronized on this instance.
     */
    private OkHttpClient mClient;
    private final HttpHeaders mCommonHeaders = new HttpHeaders();
    private final HttpParams mCommonParams = new HttpParams();
    /**
     * Paths can be added while OkHttp threads iterate the set in isBlocked, and a path added twice
     * is stored once.
     */
    private final Set<String> mBlockingList = new CopyOnWriteArraySet<>();
    private final RxCache mRxCache = new RxCache();
    /**
     * These stay 0 until set, so getRetryFunc then allows no retry.
     */
    private int mRetryCount;
    private int mRetryDelay;
    private int mRetryIncreaseDelay;

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    public static EasyHttp getInstance() {
        if (sInstance == null) {
            synchronized (EasyHttp.class) {
                if (sInstance == null) {
                    sInstance = new EasyHttp();
                }
            }
        }
        return sInstance;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /** 每个请求在提交时才拼接 base URL，切换环境后立即生效 */
    public EasyHttp setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        return this;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public EasyHttp debug(String tag) {
        return debug(tag, true);
    }

    public EasyHttp debug(String tag, boolean enable) {
        HttpLog.init(tag, enable);
        return this;
    }

    // Requests stay plain (no code in the tree encrypts one and the backend reads plain form fields); only the response flag is used.
    public EasyHttp setEncrypt(boolean requestEncrypted, boolean responseEncrypted) {
        sIsResponseEncrypted = responseEncrypted;
        return this;
    }

    /**
     * Each timeout setter drops the cached client so the next request gets one built with the new
     * value; calls already running keep the old client.
     */
    public synchronized EasyHttp setReadTimeOut(long millis) {
        mClientBuilder.readTimeout(millis, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        mClientBuilder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        mClientBuilder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    /** 连接失败或超时后的重试次数 */
    public EasyHttp setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public EasyHttp setRetryDelay(int millis) {
        mRetryDelay = millis;
        return this;
    }

    /** 每次重试在上一次的间隔上再增加的时间 */
    public EasyHttp setRetryIncreaseDelay(int millis) {
        mRetryIncreaseDelay = millis;
        return this;
    }

    public EasyHttp setCacheDiskConverter(IDiskConverter converter) {
        mRxCache.setDiskConverter(converter);
        return this;
    }

    public EasyHttp setCacheMaxSize(long maxSize) {
        mRxCache.setMaxSize(maxSize);
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        mRxCache.setVersion(version);
        return this;
    }

    // No certificates are given, so the system's trust store stays in force (nothing is trusted beyond it).
    public EasyHttp setCertificates() {
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        mCommonHeaders.put(headers);
        return this;
    }

    public EasyHttp addCommonParams(HttpParams params) {
        mCommonParams.put(params);
        return this;
    }

    // The blocking list holds paths whose response bodies stay out of the HTTP log (large public payloads read at start).
    public EasyHttp addToBlockingList(String path) {
        mBlockingList.add(path);
        return this;
    }

    /**
     * Matches by suffix: a blocked "config/all" matches the path "/api/config/all", and any other
     * path ending the same way. With an empty list it returns false.
     */
    public boolean isBlocked(String path) {
        for (String blocked : mBlockingList) {
            if (path.endsWith(blocked)) {
                return true;
            }
        }
        return false;
    }

    /** 公共请求头：每个请求在提交时读取，登录后写入的 Token 即刻生效 */
    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    public HttpParams getCommonParams() {
        return mCommonParams;
    }

    /**
     * A new function is made on each call, with the retry values of that moment, so a later change
     * affects only later submits.
     */
    public RetryExceptionFunc getRetryFunc() {
        return new RetryExceptionFunc(mRetryCount, mRetryDelay, mRetryIncreaseDelay);
    }

    /**
     * Synchronized with the timeout setters, so a build and a reset never interleave.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = mClientBuilder.build();
        }
        return mClient;
    }

    /** 下载用的客户端：同样的超时，但不经日志与解密拦截器（它们会读入整个应答体） */
    public OkHttpClient getDownloadClient() {
        // newBuilder copies the interceptor list, so clearing the builder's list leaves the cached
        // client's interceptors in place. The new client still shares the cached client's
        // connection pool and dispatcher, and a fresh one is built on every call.
        OkHttpClient.Builder builder = getOkHttpClient().newBuilder();
        builder.interceptors().clear();
        return builder.build();
    }
}
