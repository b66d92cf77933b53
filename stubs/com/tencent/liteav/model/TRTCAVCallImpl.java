// Stands in for the TRTC calling module's TRTCAVCallImpl (com.tencent.liteav.model, in no artifact). There is no
// audio/video engine here: incoming calls reach the app as IM messages (CallModel), and nothing streams.
package com.tencent.liteav.model;

import android.content.Context;

public class TRTCAVCallImpl implements ITRTCAVCall {
    private static TRTCAVCallImpl sInstance;

    public static synchronized ITRTCAVCall sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCAVCallImpl();
        }
        return sInstance;
    }

    @Override
    public void init() {
        // no engine to start
    }
}
