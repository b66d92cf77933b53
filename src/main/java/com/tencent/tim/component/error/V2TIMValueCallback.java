/*
 * SDK value callback base whose onError forwards to ErrorHandler, using the concrete subclass's
 * simple name as the module.
 */
package com.tencent.tim.component.error;

public abstract class V2TIMValueCallback<T> implements com.tencent.imsdk.v2.V2TIMValueCallback<T> {
    private final String TAG = getClass().getSimpleName();

    protected V2TIMValueCallback() {
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ErrorHandler.instance().handleError(TAG, errCode, errMsg);
    }

}
