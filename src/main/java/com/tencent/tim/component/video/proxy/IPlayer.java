/*
 * A media player contract: the caller supplies a display holder or a surface and a data source,
 * prepares asynchronously, then controls playback with start, pause, stop and release, and can
 * query the playing state and video size. Nested listener interfaces report preparation,
 * completion, errors, video size changes and info events. Each listener is handed back the IPlayer
 * that raised it, so one listener can serve several players.
 */
package com.tencent.tim.component.video.proxy;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface IPlayer {

    void setDisplay(final SurfaceHolder sh);

    void setSurface(final Surface surface);

    /**
     * The declared checked IOException and unchecked exceptions let an implementation reject a
     * source that is bad, not permitted or set at the wrong time.
     */
    void setDataSource(final Context context, final Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;


    void prepareAsync();

    void start();

    void stop();

    void pause();

    void setOnPreparedListener(final OnPreparedListener listener);

    void setOnCompletionListener(final OnCompletionListener listener);

    void setOnErrorListener(final OnErrorListener listener);

    void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener);

    void setOnInfoListener(final OnInfoListener listener);

    void release();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(final IPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(final IPlayer mp);
    }

    interface OnErrorListener {
        /**
         * what and extra are integer codes passed through from the implementation, and the boolean
         * result is returned to it.
         */
        boolean onError(final IPlayer mp, final int what, final int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(final IPlayer mp, final int width, final int height);

    }

    interface OnInfoListener {
        void onInfo(final IPlayer mp, final int what, final int extra);
    }


}
