/*
 * Two web cache modes, normal and force, selecting how caching behaves.
 */
package com.evberen.hotwheat.components.x5web.cache;

public enum WebCacheType {
    /**
     * 正常模式
     */
    NORMAL,
    /**
     * 强制模式
     */
    FORCE;
}
