/*
 * Plays a video on a TextureView, making a new MediaPlayerProxy for each open. openVideo runs from
 * both setVideoURI and the surface callback, and it goes on only once both a uri and a Surface
 * exist, so they may arrive in either order. The wish to play is kept in mPlayWhenReady and
 * applied in the prepared callback; start, pause and isPlaying touch the player only once
 * mPrepared is set. Size reports from the player feed onMeasure, which shrinks one side to keep
 * the video's aspect ratio; when the surface is destroyed, the player is released.
 */
package com.tencent.tim.component.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.tencent.tim.component.video.proxy.IPlayer;
import com.tencent.tim.component.video.proxy.MediaPlayerProxy;
import com.tencent.tim.utils.TUIKitLog;

/**
 * 视频播放: plays a video through an IPlayer on its surface, sized to the video's aspect. The
 * video opens once both the uri and the surface are there; start() before it is ready plays it
 * when it is.
 */
public class UIKitVideoView extends TextureView {
    private static final String TAG = UIKitVideoView.class.getSimpleName();

    private IPlayer mPlayer;
    private Uri mUri;
    private Surface mSurface;
    /**
     * Set by the prepared callback and cleared by release(); it guards every direct call on
     * mPlayer, which may be null or still preparing.
     */
    private boolean mPrepared;
    /**
     * Holds what start() and pause() last asked for, applied when preparation finishes; completion
     * clears it, so a later reopen does not replay the video on its own.
     */
    private boolean mPlayWhenReady;
    /**
     * Zero until the player reports a size; onMeasure keeps the default size until both values are
     * positive.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private IPlayer.OnCompletionListener mOnCompletionListener;

    public UIKitVideoView(Context context) {
        this(context, null);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                openVideo();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // The player is released before the Surface it draws on; returning true lets the
                // TextureView release the SurfaceTexture itself.
                release();
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // Opens at once if the surface is ready; otherwise onSurfaceTextureAvailable opens it
        // later.
        openVideo();
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    private void openVideo() {
        if (mUri == null || mSurface == null) return;
        // Any earlier player is released and replaced, so each change of uri or surface starts a
        // new preparation with mPrepared false.
        release();
        mPlayer = new MediaPlayerProxy();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            // Plays a video for which start() was called while it was still preparing.
            if (mPlayWhenReady) mp.start();
        });
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        });
        mPlayer.setOnCompletionListener(mp -> {
            mPlayWhenReady = false;
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mp);
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            TUIKitLog.w(TAG, "play " + mUri + " failed: " + what + ", " + extra);
            // Returning true marks the error as handled, so MediaPlayer does not go on to the
            // completion listener; the failure is only logged.
            return true;
        });
        try {
            mPlayer.setDataSource(getContext(), mUri);
            mPlayer.setSurface(mSurface);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            TUIKitLog.w(TAG, "open " + mUri + " failed: " + e.getMessage());
        }
    }

    public void start() {
        mPlayWhenReady = true;
        // Before preparation this only sets mPlayWhenReady; the prepared callback does the actual
        // start.
        if (mPrepared) mPlayer.start();
    }

    public void pause() {
        mPlayWhenReady = false;
        if (mPrepared) mPlayer.pause();
    }

    public boolean isPlaying() {
        // false while preparing or with no player, without calling the player at all.
        return mPrepared && mPlayer.isPlaying();
    }

    /** stops playing and lets the player go */
    public void stop() {
        mPlayWhenReady = false;
        // Clearing the flag first means that when a new surface reopens the same uri, the video
        // does not start by itself.
        release();
    }

    private void release() {
        // A second call finds no player and returns.
        if (mPlayer == null) return;
        mPlayer.release();
        mPlayer = null;
        mPrepared = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Compares aspect ratios by cross-multiplying, which keeps the math in integers. For a
            // 1920×1080 video in a 1080×1920 space, 1920·1920 > 1080·1080, so the video is wider
            // than the space: height becomes 1080·1080/1920 = 607 and width stays 1080.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
