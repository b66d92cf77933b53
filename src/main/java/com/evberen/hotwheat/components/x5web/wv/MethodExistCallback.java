/*
 * Has one abstract method, so a lambda can implement it, and the answer arrives as a single
 * boolean.
 */
package com.evberen.hotwheat.components.x5web.wv;

// 约定方法是否存在的回调方法
public interface MethodExistCallback {
    void onResult(boolean isExist);
}
