/*
 * Plugs a ZXing QRCodeReader into BarcodeFormatAnalyzer through createReader. Every constructor
 * funnels into the DecodeConfig one: the no-argument form passes a null config, and the map form
 * wraps the hints in a new DecodeConfig. Each createReader call builds a fresh reader.
 */
package com.evberen.hotwheat.components.zxing.analyze;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.evberen.hotwheat.components.zxing.DecodeConfig;

import java.util.Map;

/**
 * qr二维码
 */
public class QRCodeAnalyzer extends BarcodeFormatAnalyzer {
    public QRCodeAnalyzer() {
        this((DecodeConfig)null);
    }
    public QRCodeAnalyzer(Map<DecodeHintType,Object> hintTypeMap){
        this(new DecodeConfig().setHints(hintTypeMap));
    }
    public QRCodeAnalyzer(DecodeConfig decodeConfig){
        super(decodeConfig);
    }

    @Override
    public Reader createReader() {
        return new QRCodeReader();
    }
}
