/*
 * Zoom and torch operations; zoomTo takes a ratio, while the line-prefixed methods work on a
 * linear zoom value.
 */
package com.evberen.hotwheat.components.zxing;

/**
 * 缩放与闪光灯/手电筒控制
 */
public interface ICameraControl {
    void zoomIn();

    void zoomOut();

    void zoomTo(float ratio);

    void lineZoomIn();

    void lineZoomOut();

    void lineZoomTo(float linearZoom);

    boolean hasFlashUnit();

    void enableTorch(boolean torch);

    boolean isTorchEnabled();

}
