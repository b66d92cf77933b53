/*
 * Single-method contract that turns a CameraX frame and its rotation into a ZXing Result.
 */
package com.evberen.hotwheat.components.zxing.analyze;

import androidx.camera.core.ImageProxy;

import com.google.zxing.Result;

public interface Analyzer {

    Result analyze(ImageProxy image,int rotationDegrees);
}
