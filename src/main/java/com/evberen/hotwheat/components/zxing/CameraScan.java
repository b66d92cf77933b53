/*
 * startCamera asks CameraX for its provider. Once the provider is ready, it binds a preview and an
 * image analysis on the back camera to the activity's life cycle on the main thread, after
 * unbinding any earlier use. Frames are analysed one at a time on a single-thread executor, and
 * the keep-only-latest strategy drops frames that arrive while one is being decoded. A decoded
 * result is posted to the main thread and dropped if analysis was switched off before it ran.
 * mCamera is set only by a successful bind and cleared by stopCamera, so zoom and torch calls do
 * nothing until a camera is bound.
 */
package com.evberen.hotwheat.components.zxing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evberen.hotwheat.components.zxing.analyze.Analyzer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scanner on CameraX: shows the back camera in the preview and hands each code found in its frames to
 * the callback on the main thread, while image analysis is on.
 */
public class CameraScan implements ICamera, ICameraControl {
    private static final String TAG = "CameraScan";
    /**
     * The same step of 0.1 is used for the zoom ratio (1.0 to 1.1) and for linear zoom (0.5 to
     * 0.6).
     */
    private static final float ZOOM_STEP = 0.1f;

    public interface OnScanResultCallback {
        /**
         * True when the result was handled.
         */
        boolean onScanResultCallback(Result result);
    }

    private final FragmentActivity mActivity;
    private final PreviewView mPreviewView;
    private final Analyzer mAnalyzer;
    private final OnScanResultCallback mCallback;
    /**
     * A single thread, so the analyzer never works on two frames at once.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read on both the analysis thread and the main thread, hence volatile.
     */
    private volatile boolean mAnalyzeImage = true;
    private ProcessCameraProvider mCameraProvider;
    private Camera mCamera;

    public CameraScan(FragmentActivity activity, PreviewView previewView, Analyzer analyzer, OnScanResultCallback callback) {
        mActivity = activity;
        mPreviewView = previewView;
        mAnalyzer = analyzer;
        mCallback = callback;
    }

    public void setAnalyzeImage(boolean analyze) {
        mAnalyzeImage = analyze;
    }

    /**
     * Without a camera (no device, or the device is taken) nothing is shown and no result comes.
     */
    @Override
    public void startCamera() {
        ListenableFuture<ProcessCameraProvider> future;
        try {
            future = ProcessCameraProvider.getInstance(mActivity);
        } catch (IllegalStateException e) {
            // no camera implementation on this device
            Log.w(TAG, "camera unavailable", e);
            return;
        }
        // The listener runs on the main executor, so the binding and the assignment of mCamera
        // happen on the main thread.
        future.addListener(() -> {
            try {
                mCameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(mExecutor, this::analyze);
                // Unbinding first lets startCamera run again without binding the same kinds of use
                // case twice.
                mCameraProvider.unbindAll();
                // With no back camera, or with the camera taken, this throws; the catch below logs
                // it and mCamera stays null.
                mCamera = mCameraProvider.bindToLifecycle(mActivity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.w(TAG, "camera unavailable", e);
            }
        }, ContextCompat.getMainExecutor(mActivity));
    }

    private void analyze(ImageProxy image) {
        try {
            if (!mAnalyzeImage) {
                return;
            }
            Result result = mAnalyzer.analyze(image, image.getImageInfo().getRotationDegrees());
            if (result != null) {
                mMainHandler.post(() -> {
                    // analysis may have been turned off meanwhile
                    if (mAnalyzeImage) {
                        mCallback.onScanResultCallback(result);
                    }
                });
            }
        } finally {
            // Closing in finally, also after an early return or a failed decode, lets CameraX hand
            // over the next frame; an image left open stalls the analysis.
            image.close();
        }
    }

    @Override
    public void stopCamera() {
        if (mCameraProvider != null) {
            mCameraProvider.unbindAll();
        }
        mCamera = null;
    }

    @Override
    public void release() {
        mAnalyzeImage = false;
        stopCamera();
        // shutdown lets a frame already being analysed finish, and its result is then dropped
        // because mAnalyzeImage is false.
        mExecutor.shutdown();
    }

    @Override
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    public void zoomIn() {
        ZoomState state = zoomState();
        if (state != null) {
            zoomTo(state.getZoomRatio() + ZOOM_STEP);
        }
    }

    @Override
    public void zoomOut() {
        ZoomState state = zoomState();
        if (state != null) {
            zoomTo(state.getZoomRatio() - ZOOM_STEP);
        }
    }

    @Override
    public void zoomTo(float ratio) {
        ZoomState state = zoomState();
        if (state != null) {
            // A ratio outside the camera's range is clamped: with a range of 1.0 to 8.0, zoomTo(9)
            // asks for 8.0, and zoomOut at 1.0 asks for 0.9, which becomes 1.0.
            float clamped = Math.max(state.getMinZoomRatio(), Math.min(state.getMaxZoomRatio(), ratio));
            mCamera.getCameraControl().setZoomRatio(clamped);
        }
    }

    @Override
    public void lineZoomIn() {
        ZoomState state = zoomState();
        if (state != null) {
            lineZoomTo(state.getLinearZoom() + ZOOM_STEP);
        }
    }

    @Override
    public void lineZoomOut() {
        ZoomState state = zoomState();
        if (state != null) {
            lineZoomTo(state.getLinearZoom() - ZOOM_STEP);
        }
    }

    @Override
    public void lineZoomTo(float linearZoom) {
        if (mCamera != null) {
            // Linear zoom runs from 0 to 1; lineZoomIn at 0.95 asks for 1.05, which is cut to 1.
            mCamera.getCameraControl().setLinearZoom(Math.max(0f, Math.min(1f, linearZoom)));
        }
    }

    @Override
    public boolean hasFlashUnit() {
        // False before the camera is bound, so enableTorch does nothing then.
        return mCamera != null && mCamera.getCameraInfo().hasFlashUnit();
    }

    @Override
    public void enableTorch(boolean torch) {
        if (hasFlashUnit()) {
            mCamera.getCameraControl().enableTorch(torch);
        }
    }

    @Override
    public boolean isTorchEnabled() {
        // The torch state's LiveData may have no value yet, and that reads as off.
        Integer state = mCamera == null ? null : mCamera.getCameraInfo().getTorchState().getValue();
        return state != null && state == TorchState.ON;
    }

    private ZoomState zoomState() {
        // Null before binding or before the camera has published a zoom state; every zoom step
        // then does nothing.
        return mCamera == null ? null : mCamera.getCameraInfo().getZoomState().getValue();
    }
}
