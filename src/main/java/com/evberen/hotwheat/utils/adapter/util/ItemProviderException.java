/*
 * Unchecked exception with a message; catch blocks for NullPointerException also catch it.
 */
package com.evberen.hotwheat.utils.adapter.util;

public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String s) {
        super(s);
    }
}
