/*
 * Adapts one android.media.MediaPlayer, made along with the proxy, to the IPlayer interface by
 * passing each call through unchanged. The listener setters wrap each IPlayer listener in a
 * MediaPlayer listener that hands back this proxy rather than the MediaPlayer, so callers only
 * ever see IPlayer. After release() the MediaPlayer cannot be used again, so the next video needs
 * a new proxy.
 */
package com.tencent.tim.component.video.proxy;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * IPlayer over the system's MediaPlayer.
 */
public class MediaPlayerProxy implements IPlayer {
    private final MediaPlayer mPlayer = new MediaPlayer();

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Exceptions from MediaPlayer pass through unchanged to the caller.
        mPlayer.setDataSource(context, uri);
    }

    @Override
    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // The MediaPlayer argument is dropped and this proxy is passed in its place; the other
        // listener setters work the same way.
        mPlayer.setOnPreparedListener(mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // The IPlayer listener's boolean becomes MediaPlayer's handled flag; when it is true, no
        // completion callback follows the error.
        mPlayer.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            listener.onInfo(this, what, extra);
            // Returns false to MediaPlayer whatever the listener does.
            return false;
        });
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }
}
