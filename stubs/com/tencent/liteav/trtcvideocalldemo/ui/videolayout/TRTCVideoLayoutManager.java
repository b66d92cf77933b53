// Stands in for the TRTC calling module's TRTCVideoLayoutManager (com.tencent.liteav, in no artifact): the area
// holding the call parties' video; no video flows here.
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TRTCVideoLayoutManager extends FrameLayout {
    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
