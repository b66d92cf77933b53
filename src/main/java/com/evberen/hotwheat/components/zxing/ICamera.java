/*
 * Lifecycle contract exposing the CameraX Camera plus start, stop and release.
 */
package com.evberen.hotwheat.components.zxing;

import androidx.camera.core.Camera;

public interface ICamera {
    Camera getCamera();

    void release();

    void startCamera();

    void stopCamera();
}
