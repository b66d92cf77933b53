// Stands in for the TRTC calling module's TRTCAudioLayoutManager (com.tencent.liteav, in no artifact): the row of
// call parties (audiocall_item_user_layout each).
package com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TRTCAudioLayoutManager extends LinearLayout {
    public TRTCAudioLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
