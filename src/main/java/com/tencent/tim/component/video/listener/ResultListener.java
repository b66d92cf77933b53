/*
 * A single callback with no arguments and no result value.
 */
package com.tencent.tim.component.video.listener;

public interface ResultListener {

    void callback();

}
