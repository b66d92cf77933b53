/*
 * Delivers a captured photo bitmap, or a recording's url, first frame and duration.
 */
package com.tencent.tim.component.video.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);
    void recordSuccess(String url, Bitmap firstFrame, long duration);
}
