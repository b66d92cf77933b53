package com.tencent.tim.component.picture.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide图片加载
 */
public class GlideEngine {

    /**
     * Cancels the view's load, so a recycled row doesn't get the previous row's picture.
     */
    public static void clear(ImageView imageView) {
        Glide.with(imageView).clear(imageView);
    }

    public static void loadCornerImage(ImageView imageView, String url, int radius) {
        Glide.with(imageView).load(url).transform(new CornerTransform(imageView.getContext(), radius)).into(imageView);
    }
}
