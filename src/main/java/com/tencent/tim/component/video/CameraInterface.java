package com.tencent.tim.component.video;

/**
 * 相机: what the camera reports to the capture states
 */
public class CameraInterface {

    /**
     * Told once the camera has focused where the user tapped.
     */
    public interface FocusCallback {
        void focusSuccess();
    }
}
