/*
 * Two callbacks that cancel or confirm a photo or a recording.
 */
package com.tencent.tim.component.video.listener;

public interface TypeListener {
    //拍照录制取消
    void cancel();

    //确定
    void confirm();
}
