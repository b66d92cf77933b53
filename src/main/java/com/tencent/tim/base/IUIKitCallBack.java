package com.tencent.tim.base;

/**
 * 业务层回调使用 {@link IUIKitCallBack}，如请求失败回调 {@link #onError(String, int, String)}，成功回调 {@link #onSuccess(Object)}。
 *
 * @param <T>  回调数据对应的JavaBean。
 */
public interface IUIKitCallBack<T> {

    /**
     * 回调失败时方法。
     *
     * @param module          出错方法所在的类
     * @param errCode         错误码
     * @param errMsg          错误描述
     */
    void onError(String module, int errCode, String errMsg);

    /**
     * 回调成功方法。
     *
     * @param data 回调数据的 JavaBean 泛型
     */
    void onSuccess(T data);
}
