/*
 * Ties a dialog to a request: it shows on start and is dismissed on completion or error.
 * Cancelling the dialog disposes the Disposable handed in through subscription. Subclasses still
 * supply success handling.
 */
package com.dalnoza.rxhttp.callback;

import android.app.Dialog;

import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.subscriber.IProgressDialog;
import com.dalnoza.rxhttp.subscriber.ProgressCancelListener;

import io.reactivex.disposables.Disposable;

/**
 * 请求期间显示进度对话框；取消对话框即取消请求。
 */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> implements ProgressCancelListener {
    private final Dialog mDialog;
    private Disposable mDisposable;

    public ProgressDialogCallBack(IProgressDialog progressDialog) {
        mDialog = progressDialog.getDialog();
        // This replaces any cancel listener the dialog already had.
        mDialog.setOnCancelListener(dialog -> onCancelProgress());
    }

    /** 由 CallBackSubscriber 传入，用于取消请求 */
    public void subscription(Disposable disposable) {
        // Until this is called, cancelling the dialog disposes nothing.
        mDisposable = disposable;
    }

    @Override
    public void onStart() {
        mDialog.show();
    }

    @Override
    public void onCompleted() {
        mDialog.dismiss();
    }

    @Override
    public void onError(ApiException e) {
        mDialog.dismiss();
    }

    @Override
    public void onCancelProgress() {
        // The check makes repeated cancels harmless, and also a cancel after the request has
        // finished.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
