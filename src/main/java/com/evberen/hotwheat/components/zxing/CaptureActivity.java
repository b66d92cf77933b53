package com.evberen.hotwheat.components.zxing;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.dalnoza.kommon.permission.PermissionListener;
import com.dalnoza.kommon.permission.PermissionUtilKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.zxing.analyze.QRCodeAnalyzer;
import com.google.zxing.Result;

/**
 * QR scanner screen: the camera preview under the scan frame, the torch button, and the scanner that hands
 * codes to onScanResultCallback.
 */
public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
    private CameraScan mCameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_capture);
        initUI();
    }

    /**
     * Subclasses set up their own views first, then call this. The camera starts once its permission is
     * granted.
     */
    public void initUI() {
        PreviewView previewView = findViewById(R.id.preview_view);
        mCameraScan = new CameraScan(this, previewView, new QRCodeAnalyzer(), this);

        View flashlight = findViewById(R.id.capture_flashlight);
        flashlight.setOnClickListener(v -> {
            boolean torch = !mCameraScan.isTorchEnabled();
            mCameraScan.enableTorch(torch);
            v.setSelected(torch);
        });

        if (PermissionUtilKt.checkPermissions(this, new PermissionListener() {
            @Override
            public void onGranted() {
                mCameraScan.startCamera();
            }
        }, Manifest.permission.CAMERA)) {
            mCameraScan.startCamera();
        }
    }

    /**
     * The base handles no result.
     */
    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    @Override
    protected void onDestroy() {
        mCameraScan.release();
        super.onDestroy();
    }
}
