/*
 * Plain holder of five package-private fields, each null until code in this package sets it.
 */
package com.evberen.hotwheat.components.x5web.wv;

public class WvMessage {
    Object data = null;
    String callbackId = null;
    String handlerName = null;
    String responseId = null;
    Object responseData = null;
}
