/*
 * Frame layout that wraps one SynthesizedImageView filling it, and forwards avatar sources, the
 * default image and the corner radius to that view.
 */
package com.tencent.ui.widgets.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 聊天头像: the sender's avatar (or a group's mosaic) beside a message
 */
public class UserIconView extends FrameLayout {
    private final SynthesizedImageView mIconView;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIconView = new SynthesizedImageView(context);
        // The inner view matches the frame, so the avatar's size and clip follow the size given to
        // this layout.
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIconUrls(List<Object> iconUrls) {
        // The list goes straight to displayImage; an empty list shows the default image set
        // through setDefaultImageResId.
        mIconView.displayImage(iconUrls);
    }

    public void setDefaultImageResId(int resId) {
        mIconView.setDefaultImageResId(resId);
    }

    public void setRadius(int radius) {
        mIconView.setRadius(radius);
    }
}
