/*
 * Generic single-method callback; whoever implements or uses it fixes the response type T.
 */
package com.evberen.hotwheat.components.x5web.wv;

public interface ResponseCallback<T> {
    void onResult(T response);
}
