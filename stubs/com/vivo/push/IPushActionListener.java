// Stands in for vivo push's IPushActionListener (com.vivo.push, not served): the result of a push switch call.
package com.vivo.push;

public interface IPushActionListener {
    /** 0 = done. */
    void onStateChanged(int state);
}
