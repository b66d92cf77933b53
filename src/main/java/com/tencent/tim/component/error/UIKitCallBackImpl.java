/*
 * Drops errors reported through onError silently; subclasses supply the other IUIKitCallBack
 * methods.
 */
package com.tencent.tim.component.error;

import com.tencent.tim.base.IUIKitCallBack;

/**
 * 当前类用于减少一些毫无意义的实现
 */

public abstract class UIKitCallBackImpl<T> implements IUIKitCallBack<T> {

    @Override
    public void onError(String module, int errCode, String errMsg) { }

}
