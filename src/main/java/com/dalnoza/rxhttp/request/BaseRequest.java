/*
 * Gives requests a shared way to run one OkHttp call inside an Observable. The call runs
 * synchronously on the subscribing thread, and the request is built only at subscription. A
 * resubscription from retryWhen therefore builds and sends a fresh request.
 */
package com.dalnoza.rxhttp.request;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 请求的公共部分：在订阅时建立并执行 OkHttp 请求。
 */
public abstract class BaseRequest {
    protected final String url;

    BaseRequest(String url) {
        this.url = url;
    }

    /** 非 2xx 应答按 HttpException 交给 onError；取消订阅即取消请求 */
    Observable<ResponseBody> call(OkHttpClient client, Callable<Request> request) {
        return Observable.create(emitter -> {
            try {
                // Building the request inside the try sends any exception it throws, such as from
                // a bad URL, to onError.
                Call call = client.newCall(request.call());
                // Disposing the subscription cancels the call, and execute then fails with an
                // IOException.
                emitter.setCancellable(call::cancel);
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    ResponseBody errorBody = response.body();
                    // The error body is read into a new body because bytes() consumes the
                    // original. HttpException carries the status code and the copy.
                    throw new HttpException(retrofit2.Response.error(
                            ResponseBody.create(errorBody.contentType(), errorBody.bytes()), response));
                }
                // The body is emitted unread; reading and closing it is left downstream.
                emitter.onNext(response.body());
                emitter.onComplete();
            } catch (Exception e) {
                // tryOnError drops the error when the subscriber is already disposed, instead of
                // sending it to the global error handler.
                emitter.tryOnError(e);
            }
        });
    }
}
