/*
 * Runs a plain GET through the client without interceptors and hands the open body to
 * DownloadSubscriber, which saves it. The URL is used as given, with no base URL added.
 */
package com.dalnoza.rxhttp.request;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.subscriber.DownloadSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 文件下载：GET 绝对地址，DownloadSubscriber 在 IO 线程写入 savePath/saveName。
 */
public class DownloadRequest extends BaseRequest {
    private String mSavePath;
    private String mSaveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        mSaveName = saveName;
        return this;
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        // No observeOn and no retryWhen here, so the subscriber's callbacks run on the IO thread
        // and a failure goes straight to it.
        return call(EasyHttp.getInstance().getDownloadClient(), () -> new Request.Builder().url(url).build())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DownloadSubscriber<ResponseBody>(EasyHttp.getContext(), mSavePath, mSaveName, callBack));
    }
}
