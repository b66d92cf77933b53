/*
 * Lists the operations a camera state object must handle: preview start, stop and restart, focus,
 * camera switch, capture, recording, cancel, confirm, zoom and flash. The surface holder and
 * screen proportion are passed wherever the preview is rebuilt.
 */
package com.tencent.tim.component.video.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.tim.component.video.CameraInterface;

public interface State {

    void start(SurfaceHolder holder, float screenProp);

    void stop();

    void foucs(float x, float y, CameraInterface.FocusCallback callback);

    void swtich(SurfaceHolder holder, float screenProp);

    void restart();

    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    void cancle(SurfaceHolder holder, float screenProp);

    void confirm();

    void zoom(float zoom, int type);

    void flash(String flash);
}
