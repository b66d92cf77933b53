package com.tencent.ui.widgets.gatherimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 图片合成接口
 */
public interface Synthesizer {
    /**
     * 开始生成绘制图片
     *
     * @return 合成图片的位图
     */
    Bitmap synthesizeImageList();

    /**
     * 异步加载图片
     */
    boolean asyncLoadImageList();

    /**
     * 绘制图片合成布局中定位的图标
     *
     * @param canvas 绘制工具
     */
    void drawDrawable(Canvas canvas);
}
