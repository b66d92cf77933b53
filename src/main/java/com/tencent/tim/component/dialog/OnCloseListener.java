/*
 * A callback that receives the dialog's result data and whether the user confirmed.
 */
package com.tencent.tim.component.dialog;

/**
 * 对话框关闭时的回调接口
 */
public interface OnCloseListener<T> {
    void onClose(T data, boolean confirm);
}
