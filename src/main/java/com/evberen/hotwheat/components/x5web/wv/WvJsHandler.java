/*
 * Handles a request of type T and answers through a ResponseCallback typed R rather than by
 * returning a value.
 */
package com.evberen.hotwheat.components.x5web.wv;

public interface WvJsHandler<T, R> {
    void handler(T request, ResponseCallback<R> callback);
}
