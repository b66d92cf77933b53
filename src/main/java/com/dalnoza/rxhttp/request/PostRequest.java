/*
 * Builds a POST at subscription on an IO thread, turns the body into T with BaseResultFunc,
 * retries connect failures, and delivers on the main thread. Parameters, token, timestamp and
 * headers are all read during buildRequest, so every attempt uses the current common headers and a
 * new timestamp. setUpload decides between a form body and multipart. Without upload, file
 * parameters are left out of the body.
 */
package com.dalnoza.rxhttp.request;

import android.text.TextUtils;

import com.dalnoza.kommon.extensions.CalendarExtKt;
import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.body.ProgressRequestBody;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.config.BaseConstants;
import com.dalnoza.rxhttp.func.BaseResultFunc;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.subscriber.CallBackSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求：表单提交，setUpload(true) 时为 multipart；结果经 BaseResultFunc 解析后在主线程回调。
 */
public class PostRequest extends BaseRequest {
    /**
     * Only this request's own parameters; common params are merged in on each build.
     */
    private final HttpParams mParams = new HttpParams();
    private String mDataName = BaseConstants.NAME_DATA;
    private boolean mAccessToken;
    private boolean mTimeStamp;
    private boolean mUpload;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(HttpParams params) {
        mParams.put(params);
        return this;
    }

    public PostRequest params(Map<String, String> params) {
        mParams.put(params);
        return this;
    }

    public PostRequest params(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    @SafeVarargs
    public final PostRequest params(Pair<String, String>... pairs) {
        // Each pair goes through put(key, Object), so a pair with a null second value is skipped.
        for (Pair<String, String> pair : pairs) {
            mParams.put(pair.getFirst(), pair.getSecond());
        }
        return this;
    }

    /** 是否附带登录 Token 参数 */
    public PostRequest accessToken(boolean accessToken) {
        mAccessToken = accessToken;
        return this;
    }

    /** 是否附带时间戳参数 */
    public PostRequest timeStamp(boolean timeStamp) {
        mTimeStamp = timeStamp;
        return this;
    }

    /** 结果模型在 data 中的字段名，默认 "data" */
    public PostRequest setDataName(String dataName) {
        mDataName = dataName;
        return this;
    }

    public PostRequest setUpload(boolean upload) {
        mUpload = upload;
        return this;
    }

    /** 结果交给 callBack；业务码非 0 也走 onSuccess，由调用方判断 isSuccess() */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Disposable submit(CallBack<T> callBack) {
        EasyHttp http = EasyHttp.getInstance();
        // buildRequest is passed as a reference, so it runs on every subscription, not here.
        Observable<T> observable = call(http.getOkHttpClient(), this::buildRequest)
                .map((Function) new BaseResultFunc(callBack.getType(), mDataName, url));
        // retryWhen sits after subscribeOn, so each retry resubscribes on the IO scheduler and
        // rebuilds the request. A parse error from the map step also reaches the retry function,
        // but it is passed on because it is not a connect or timeout error.
        return observable.subscribeOn(Schedulers.io())
                .retryWhen(http.getRetryFunc())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallBackSubscriber<>(EasyHttp.getContext(), callBack));
    }

    /** 按 type 解析，结果只记入日志 */
    public Disposable execute(Type type) {
        return submit(new SimpleCallBack<Object>(type) {});
    }

    private Request buildRequest() {
        EasyHttp http = EasyHttp.getInstance();
        // Common params go in first and this request's params second, so on a shared key the
        // request's value is sent.
        HttpParams params = new HttpParams();
        params.put(http.getCommonParams());
        params.put(mParams);
        // The token is read from the common Token header, so it is set by whoever writes that
        // header, for example after login.
        String token = http.getCommonHeaders().get(BaseConstants.HEADER_Token);
        // accessToken(true) sends the login token as param "token" (the name ShopAPI gives it in its URLs); the Token header goes on every request.
        if (mAccessToken && !TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // timeStamp(true) sends param "timestamp", kommon's yyyyMMddHHmmss timestamp.
        if (mTimeStamp) {
            params.put("timestamp", CalendarExtKt.getTimestamp());
        }

        // The two strings are joined as they are, so one of them must carry the separating slash.
        // If no base URL was set, the URL starts with "null" and building fails into onError.
        Request.Builder builder = new Request.Builder().url(EasyHttp.getBaseUrl() + url);
        for (Map.Entry<String, String> header : http.getCommonHeaders().toMap().entrySet()) {
            // OkHttp rejects a null header value, so a header removed by setting it to null is
            // skipped.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.post(mUpload ? multipartBody(params) : formBody(params)).build();
    }

    /**
     * Only text parameters are written; any files are ignored in this mode.
     */
    private static RequestBody formBody(HttpParams params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }

    private static RequestBody multipartBody(HttpParams params) {
        // The FORM type makes each part a form-data field, the way HTML file uploads send them.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                // For example, "a.png" gives image/png; an unknown or missing extension falls back
                // to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(wrapper.fileName);
                RequestBody body = RequestBody.create(wrapper.file, MediaType.parse(type != null ? type : "application/octet-stream"));
                // Only files given a callback are wrapped to report upload progress.
                if (wrapper.callBack != null) {
                    body = new ProgressRequestBody(body, wrapper.callBack);
                }
                multipart.addFormDataPart(entry.getKey(), wrapper.fileName, body);
            }
        }
        return multipart.build();
    }
}
