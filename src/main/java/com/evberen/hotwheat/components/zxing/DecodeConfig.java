/*
 * Holds the ZXing hint map that an analyzer passes to its reader. The map is kept as given, and
 * setHints returns this so calls can be chained.
 */
package com.evberen.hotwheat.components.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Decoding options of an analyzer.
 */
public class DecodeConfig {
    private Map<DecodeHintType, Object> mHints;

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        mHints = hints;
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return mHints;
    }
}
