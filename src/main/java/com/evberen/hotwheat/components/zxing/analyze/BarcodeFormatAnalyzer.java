package com.evberen.hotwheat.components.zxing.analyze;

import androidx.camera.core.ImageProxy;

import com.evberen.hotwheat.components.zxing.DecodeConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Decodes a camera frame with the reader of one barcode format. Null when the frame holds no code.
 */
public abstract class BarcodeFormatAnalyzer implements Analyzer {
    private final Map<DecodeHintType, Object> mHints;
    private final Reader mReader;

    public BarcodeFormatAnalyzer(DecodeConfig decodeConfig) {
        // A null config decodes with the reader's defaults.
        mHints = decodeConfig == null ? null : decodeConfig.getHints();
        mReader = createReader();
    }

    public abstract Reader createReader();

    /**
     * Reads the frame's luminance (Y) plane as it lies; the frame is not turned by rotationDegrees.
     */
    @Override
    public Result analyze(ImageProxy image, int rotationDegrees) {
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        // rows may be padded past the width
        byte[] data = new byte[width * height];
        for (int row = 0; row < height; row++) {
            buffer.position(row * plane.getRowStride());
            buffer.get(data, row * width, width);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(source)), mHints);
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
