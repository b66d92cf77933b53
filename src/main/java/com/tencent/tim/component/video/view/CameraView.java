/*
 * View-side operations a camera controller drives: reset or confirm by type, show a picture or
 * play a video, set tips, and handle focus.
 */
package com.tencent.tim.component.video.view;

import android.graphics.Bitmap;

public interface CameraView {
    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void setTip(String tip);

    void startPreviewCallback();

    boolean handlerFoucs(float x, float y);
}
