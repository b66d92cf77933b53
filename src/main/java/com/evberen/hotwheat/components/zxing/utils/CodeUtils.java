/*
 * A picture file is read at a reduced size, its pixels are copied into a ZXing luminance source,
 * and the bitmap is recycled. The source is then decoded as a QR code only, with extra effort and
 * UTF-8 text. If the hybrid binarizer finds nothing, the same source is tried once more with the
 * global histogram binarizer, and null comes back only when both attempts fail.
 */
package com.evberen.hotwheat.components.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes codes from pictures.
 */
public class CodeUtils {
    /**
     * Pictures are scaled down to about this size before decoding.
     */
    private static final int MAX_SIZE = 800;

    /**
     * Null when the picture can't be read or holds no QR code.
     */
    public static Result parseQRCodeResult(String imagePath) {
        Bitmap bitmap = decodeBitmap(imagePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied into the array, so the bitmap can be freed before
        // decoding.
        bitmap.recycle();
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            // photos with uneven light read better with the global binarizer
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (ReaderException ignored) {
                return null;
            }
        }
    }

    private static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the picture's size is read into options and no bitmap
        // is made; if the file can't be read, the loop below stops at once and the second decode
        // returns null.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The picture is halved while half of its longer side stays at least 800: a 4000-pixel
        // side tries 1, 2 and 4, stops at 4 because 4000/8 = 500, and gives a 1000-pixel bitmap. A
        // side of 800 or more ends between 800 and 1599 pixels.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
