/*
 * A single callback with no arguments that signals a return action.
 */
package com.tencent.tim.component.video.listener;

public interface ReturnListener {
    void onReturn();
}
