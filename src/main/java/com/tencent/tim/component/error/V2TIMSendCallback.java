/*
 * SDK send callback whose onError reaches ErrorHandler through V2TIMValueCallback.
 */
package com.tencent.tim.component.error;

public abstract class V2TIMSendCallback<T> extends V2TIMValueCallback<T>
    implements com.tencent.imsdk.v2.V2TIMSendCallback<T> { }
