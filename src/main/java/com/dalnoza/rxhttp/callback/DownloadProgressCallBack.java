/*
 * Download callback base that adds progress and completion-path hooks and leaves onSuccess and
 * onCompleted empty, so subclasses implement only the rest.
 */
package com.dalnoza.rxhttp.callback;

public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    public abstract void update(long bytesRead, long contentLength, boolean done);
    /***
     * called when download completed
     */
    public abstract void onComplete(String path);

    @Override
    public void onSuccess(T o) {
    }

    @Override
    public void onCompleted() {
    }

}
