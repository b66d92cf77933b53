// Stands in for the LiteAV SDK's TXCloudVideoView (com.tencent.rtmp.ui; native SDK, not served): where a call's
// video would render; no video flows here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
