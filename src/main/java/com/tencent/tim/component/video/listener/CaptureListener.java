/*
 * Callbacks from a capture control for photos, recording start and end, short takes, zoom and
 * errors.
 */
package com.tencent.tim.component.video.listener;

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();
}
