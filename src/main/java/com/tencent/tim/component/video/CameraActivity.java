/*
 * Takes a photo or records a video with the android.hardware.Camera API and returns the file to
 * the caller. The camera opens once the preview surface exists and the camera and microphone
 * permissions are held, and it is released when the surface goes. The capture bar drives
 * takePictures, recordStart and recordEnd, which leave the file in mFile and the length in
 * mDuration. confirm returns them, while cancel drops them and reopens the camera. mCamera and
 * mRecorder are shared across these callbacks, and the camera stays unlocked while the recorder
 * holds it.
 */
package com.tencent.tim.component.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnoza.kommon.permission.PermissionListener;
import com.dalnoza.kommon.permission.PermissionUtilKt;
import com.tencent.tim.R;
import com.tencent.tim.component.video.listener.CaptureListener;
import com.tencent.tim.component.video.listener.TypeListener;
import com.tencent.tim.databinding.ChatInputCameraViewBinding;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.tim.utils.TUIKitLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍摄 (chat_input_camera_view): the camera's preview under the capture bar; a tap takes a picture, a
 * long press records a video. Confirmed, the file comes back as the result: EXTRA_PATH, and for a
 * video EXTRA_DURATION (ms).
 */
public class CameraActivity extends AppCompatActivity implements CaptureListener, TypeListener, SurfaceHolder.Callback {
    private static final String TAG = CameraActivity.class.getSimpleName();
    public static final String EXTRA_PATH = "extra_path";
    public static final String EXTRA_DURATION = "extra_duration";

    private ChatInputCameraViewBinding mBinding;
    private Camera mCamera;
    /**
     * Which camera to open; the switch button toggles between back and front and reopens it.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder mRecorder;
    private File mFile;
    /**
     * Video length in ms as given by the capture bar; 0 for a photo.
     */
    private long mDuration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ChatInputCameraViewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.imagePhoto.setVisibility(View.GONE);
        mBinding.captureLayout.setCaptureListener(this);
        mBinding.captureLayout.setTypeListener(this);
        mBinding.captureLayout.setReturnListener(this::finish);
        mBinding.imageSwitch.setOnClickListener(v -> {
            mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            openCamera();
        });
        mBinding.videoPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        boolean granted = PermissionUtilKt.checkPermissions(this, new PermissionListener() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onDenied() {
                finish();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Opens here when the check reports the permissions already held, and otherwise from
        // onGranted; a denial closes the screen.
        if (granted) openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        // Releasing first means a repeated call, the switch button or cancel reopens with the
        // current mCameraId instead of leaving a second camera open.
        releaseCamera();
        try {
            mCamera = Camera.open(mCameraId);
            mCamera.setPreviewDisplay(mBinding.videoPreview.getHolder());
            mCamera.startPreview();
        } catch (RuntimeException | IOException e) {
            TUIKitLog.w(TAG, "camera: " + e.getMessage());
            ToastUtil.toastShortMessage(R.string.camera_unavailable);
            finish();
        }
    }

    private void releaseCamera() {
        if (mCamera == null) return;
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    // The capture bar

    @Override
    public void takePictures() {
        if (mCamera == null) return;
        mCamera.takePicture(null, null, (data, camera) -> {
            // Saved in the cache directory under a timestamp name. On a write failure the file is
            // deleted and mFile nulled, so confirm falls back to cancel.
            mFile = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(mFile)) {
                out.write(data);
            } catch (IOException e) {
                TUIKitLog.w(TAG, "photo: " + e.getMessage());
                mFile.delete();
                mFile = null;
                return;
            }
            mDuration = 0;
            // Shows the photo over the preview, decoded from the same JPEG bytes that were saved.
            mBinding.imagePhoto.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            mBinding.imagePhoto.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void recordStart() {
        if (mCamera == null) return;
        mFile = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it, and
            // stopRecording locks it again. The calls follow MediaRecorder's required order:
            // sources, then output format, then encoders and file, then prepare and start.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setOutputFile(mFile.getPath());
            mRecorder.setPreviewDisplay(mBinding.videoPreview.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
        } catch (RuntimeException | IOException e) {
            TUIKitLog.w(TAG, "record: " + e.getMessage());
            recordError();
        }
    }

    private boolean stopRecording() {
        if (mRecorder == null) return false;
        boolean recorded = true;
        try {
            // stop throws when nothing valid was recorded, which is reported as false. The
            // recorder is released and the camera relocked either way.
            mRecorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        mRecorder.release();
        mRecorder = null;
        if (mCamera != null) mCamera.lock();
        return recorded;
    }

    @Override
    public void recordShort(long time) {
        stopRecording();
        ToastUtil.toastShortMessage(R.string.record_too_short);
    }

    @Override
    public void recordEnd(long time) {
        if (!stopRecording()) {
            recordError();
            return;
        }
        mDuration = time;
        // The camera is released so the same preview view can play the recording back.
        releaseCamera();
        mBinding.videoPreview.setVideoPath(mFile.getPath());
        mBinding.videoPreview.start();
    }

    @Override
    public void recordZoom(float zoom) {
    }

    @Override
    public void recordError() {
        stopRecording();
        ToastUtil.toastShortMessage(R.string.record_failed);
    }

    // After a picture or a recording

    @Override
    public void cancel() {
        // Forgets the result and reopens the camera, which recordEnd had released.
        mFile = null;
        mBinding.imagePhoto.setVisibility(View.GONE);
        mBinding.videoPreview.stopPlayback();
        openCamera();
    }

    @Override
    public void confirm() {
        // A missing file, from a failed write or recording, falls back to cancel instead of
        // returning a path with nothing behind it.
        if (mFile == null || !mFile.exists()) {
            cancel();
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_PATH, mFile.getPath()).putExtra(EXTRA_DURATION, mDuration));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops any recording before releasing the camera the recorder is using.
        stopRecording();
        releaseCamera();
        super.onDestroy();
    }
}
