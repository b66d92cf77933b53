/*
 * Callback that decides from a URL whether a web resource is intercepted.
 */
package com.evberen.hotwheat.components.x5web.cache;

/**
 * 资源拦截返回true表示 拦截
 */
public interface InterResourceInterceptor {
    public boolean interceptor(String url);
}
