/*
 * Single-method listener whose onClose reports its outcome to the caller as a boolean.
 */
package com.evberen.hotwheat.components.x5web.wv;

public interface JsCloseListener {
    boolean onClose();
}
