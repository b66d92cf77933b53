/*
 * A single click callback with no arguments.
 */
package com.tencent.tim.component.video.listener;

public interface ClickListener {
    void onClick();
}
